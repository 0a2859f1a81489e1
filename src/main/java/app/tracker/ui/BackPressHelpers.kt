package app.tracker.ui

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.s
import app.ui.func.ThunkFunction

/**
 * Back handling of the program's screens.
 */
object BackPressHelpers {
    /**
     * Handles the system back press while this is in the composition: each back press calls
     * [onBack] instead of leaving the screen.
     */
    @JvmStatic
    fun BackPressHandler(onBack: ThunkFunction<*>, composer: s, changed: Int) {
        val content: @Composable () -> Unit = { BackHandler(onBack = { onBack.invoke() }) }
        // A composable lambda runs as a function of the runtime's composer and the changed flags.
        @Suppress("UNCHECKED_CAST", "CAST_NEVER_SUCCEEDS")
        (content as (Composer, Int) -> Unit).invoke(composer.composer, changed)
    }
}
