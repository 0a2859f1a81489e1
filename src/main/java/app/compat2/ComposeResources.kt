package app.compat2

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

/** Resources read by composable content. */
object ComposeResources {
    /** The string of [id] in the current configuration. */
    @Composable
    fun stringOf(@StringRes id: Int): String = stringResource(id)
}
