package effects

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.s
import helpers.UiHelpers

/**
 * Effects a Compose activity runs at the root of its content.
 */
object ActivityEffects {
    /**
     * Styles the system bars of the hosting activity after the app colours, light or dark with the
     * system theme (UiHelpers.ActivityPermissionEffect).
     */
    @JvmStatic
    fun ActivityPermissionEffect(changed: Int, composer: s) {
        val content: @Composable () -> Unit = { UiHelpers.ActivityPermissionEffect() }
        // A composable lambda runs as a function of the runtime's composer and the changed flags.
        @Suppress("UNCHECKED_CAST", "CAST_NEVER_SUCCEEDS")
        (content as (Composer, Int) -> Unit).invoke(composer.composer, changed)
    }
}
