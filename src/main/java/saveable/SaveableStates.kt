package saveable

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.s
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.t_2
import uimodifier.invokeComposable

/** Values kept in the composition and saved across activity recreation. */
object SaveableStates {
    /**
     * The value init makes, kept while inputs stay equal and restored after recreation. A mutable
     * state (a shown flag, say) is saved by its value and restored as a new state of that value.
     */
    @JvmStatic
    fun remember(inputs: Array<*>, init: Function0<Any?>, composer: s, changed: Int): Any? = invokeComposable(composer) {
        rememberSaveable(*inputs, saver = stateOrValueSaver) { init.invoke() as Any }
    }

    /** A saver of save (a function of the saver scope and the value) and restore (of the saved form). */
    @JvmStatic
    fun saver(save: Function2<Any?, Any?, Any?>, restore: Function1<Any?, Any?>): Saver<Any, Any> = Saver(
        save = { value -> save.invoke(this, value) },
        restore = { saved -> restore.invoke(saved) },
    )

    /** The value init makes, kept while inputs stay equal, saved and restored by saver. */
    @JvmStatic
    fun rememberWithSaver(inputs: Array<*>, saver: Saver<Any, Any>, init: Function0<Any?>, composer: s, changed: Int): Any? =
        invokeComposable(composer) { rememberSaveable(*inputs, saver = saver) { init.invoke() as Any } }

    /** Saves a mutable state by its value (restored with t_2.C), any other value as it is. */
    private val stateOrValueSaver: Saver<Any, Any> = Saver(
        save = { value -> if (value is MutableState<*>) StateBox(value.value) else value },
        restore = { saved -> if (saved is StateBox) t_2.C(saved.value) else saved },
    )

    /** A saved mutable state's value. */
    private class StateBox(val value: Any?) : java.io.Serializable
}
