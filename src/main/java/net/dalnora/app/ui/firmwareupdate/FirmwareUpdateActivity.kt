package net.dalnora.app.ui.firmwareupdate

import androidx.compose.runtime.Composable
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
    private val dalnoraId by lazy { FirmwareUpdateIntents.getDalnoraId(intent) }

    @Composable
    override fun RenderContent(navController: NavigationController) {
        FirmwareUpdateNavHost(navController, dalnoraId, null)
    }
}
