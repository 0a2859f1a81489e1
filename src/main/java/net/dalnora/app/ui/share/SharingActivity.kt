package net.dalnora.app.ui.share

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.s
import androidx.navigation.NavController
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

    override fun renderContent(navController: NavController, c: s, changed: Int) {
        val content: @Composable () -> Unit = { renderContent(navController as NavHostController) }
        // A composable lambda runs as a function of the runtime's composer and the changed flags.
        @Suppress("UNCHECKED_CAST", "CAST_NEVER_SUCCEEDS")
        (content as (Composer, Int) -> Unit).invoke(c.composer, changed)
    }

    @Composable
    fun renderContent(navHostController: NavHostController) {
        DeviceRingingScreen(null)

        ItemSettingsRoute(navHostController, itemIdLazy.value, null)
    }
}
