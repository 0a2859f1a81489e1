package net.dalnora.app.ui.share

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import dagger.hilt.android.AndroidEntryPoint
import net.dalnora.domain.item.ItemId
import ringing.DeviceRingingScreen
import sharing.ItemSettingsRoute
import app.transition.TransitionActivity

@AndroidEntryPoint
internal class SharingActivity : TransitionActivity() {

    /**
     * The !! makes a missing "item_id" extra throw when renderContent first reads it.
     */
    private val itemIdLazy = lazy { intent.getParcelableExtra<ItemId>("item_id")!! }

    @Composable
    public override fun renderContent(navHostController: NavHostController) {
        DeviceRingingScreen(null)

        ItemSettingsRoute(navHostController, itemIdLazy.value, null)
    }
}
