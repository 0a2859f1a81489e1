package resources

import androidx.compose.runtime.s
import androidx.compose.ui.res.stringResource
import uimodifier.invokeComposable

/** String resources read in composition. */
object Strings {
    /** The string of resource id in the current configuration. */
    @JvmStatic
    fun get(id: Int, composer: s): String = invokeComposable(composer) { stringResource(id) }

    /** The string of resource id (the same as get). */
    @JvmStatic
    fun getString(id: Int, composer: s): String = get(id, composer)

    /** The format string of resource id filled with args, in the current configuration. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun format(id: Int, args: Array<Any?>, composer: s): String =
        invokeComposable(composer) { stringResource(id, *(args as Array<out Any>)) }
}
