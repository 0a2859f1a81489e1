/*
 * Applies a value to a MutableState in a way chosen by kind: some kinds store the cast value in
 * state, and others call the function held in state with it. Only kind 0 returns that function's
 * result, converted to Float; every other kind returns UnitValue.unit. Kinds not listed, such as 1
 * or 2, store a Boolean just like 7.
 */
package app.coroutines

import androidx.compose.runtime.MutableState
import app.geometry.PackedFloats
import net.dalnora.app.ui.mainscreen.item.detail.dalnora.DalnoraSettingsOpenFrom
import app.ui.func.UnaryFunction
import app.lazy.UnitValue

class StateSetter(val state: MutableState<Any?>, val kind: Int) : UnaryFunction<Any?, Any?> {
    override fun invoke(t: Any?): Any? {
        when (kind) {
            0 -> return ((state.value as UnaryFunction<Any?, Any?>).invoke(t as Float) as Number).toFloat()
            3 -> state.value = t as Int
            6 -> (state.value as UnaryFunction<Any?, Any?>).invoke(t as PackedFloats?)
            7,
            9,
            11,
            15 -> state.value = t as Boolean
            8 -> (state.value as UnaryFunction<Any?, Any?>).invoke(t as Boolean)
            10 -> (state.value as UnaryFunction<Any?, Any?>).invoke(t as Boolean)
            5 -> {
                // Kind 5 accepts a null list and stores the null.
                val list = t as List<*>?
                if (state != null) state.value = list
            }
            16 -> state.value = t as DalnoraSettingsOpenFrom
            else -> state.value = t as Boolean
        }

        return UnitValue.unit
    }
}
