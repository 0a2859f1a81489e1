package net.dalnora.app.ui.firmwareupdate

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.s
import androidx.navigation.NavController
import extras.chipoloIdExtra
import dagger.hilt.android.AndroidEntryPoint
import firmware.FirmwareUpdateNavHost
import navigation.NavigationController
import app.transition.TransitionFragmentActivity

@AndroidEntryPoint
class FirmwareUpdateActivity : TransitionFragmentActivity() {
    /**
     * Read lazily because the intent is only available once the activity is attached, not at
     * construction.
     */
    private val dalnoraId by lazy { chipoloIdExtra() }

    override fun renderContent(navController: NavController, c: s, changed: Int) {
        val content: @Composable () -> Unit = { RenderContent(navController) }
        // A composable lambda runs as a function of the runtime's composer and the changed flags.
        @Suppress("UNCHECKED_CAST", "CAST_NEVER_SUCCEEDS")
        (content as (Composer, Int) -> Unit).invoke(c.composer, changed)
    }

    @Composable
    fun RenderContent(navController: NavigationController) {
        FirmwareUpdateNavHost(navController, dalnoraId, null)
    }
}
