package androidx.compose.foundation.lazy.layout

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.di2.VisibilityState
import app.ui.func.ThunkFunction

/**
 * A no-argument action on one state holder, called as a Function0 or through [b]. kind selects
 * what it does with [state]:
 * 0 and 17 read the state's value (the item provider of a lazy layout, the layout read by a
 * snapshot flow); 3 closes a subprocess as complete and 4 closes it as cancelled (the Done route
 * and the close button of the add-device subprocess); 8 and 9 set the skip-Xiaomi-autostart flag;
 * 14 switches a toggle on; 19 and 20 hide the permission info dialog (dismiss and close) and 21
 * shows it. Any other kind runs nothing. [state] is cast when invoke runs, so a state of the wrong
 * type for its kind fails with ClassCastException only then.
 */
class f0_2(
    @JvmField val state: Any?,
    @JvmField val kind: Int,
) : ThunkFunction<Any?>, dn.a_2 {

    override fun b(): Any? = invoke()

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        when (kind) {
            0, 17 -> return (state as State<*>).value
            3 -> (state as MutableState<Any?>).value = VisibilityState.CloseComplete
            4 -> (state as MutableState<Any?>).value = VisibilityState.CloseCancelled
            8, 9, 14, 21 -> (state as MutableState<Any?>).value = true
            19, 20 -> (state as MutableState<Any?>).value = false
        }
        return Unit
    }
}
