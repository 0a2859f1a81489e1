package app.dalnora.pairing

import android.view.View
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsLogger
import app.mainscreen.MainScreenViewModel
import drawer.DrawerPermissionIssue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import net.dalnora.app.ui.mainscreen.MainScreenActivity
import net.dalnora.domain.dalnora.DalnoraId

/**
 * Coroutine bodies of the main screen, selected by kind:
 * 11 (MainScreenActivity, DrawerPermissionIssue) shows the permission alert banner for the issue;
 * 13 (MainScreenViewModel, DalnoraId) records that a Dalnora was opened from its widget;
 * 14 (MainScreenViewModel, MainScreenActivity) is the load job of the resumed screen: it collects
 * the Dalnoras into the view model's items and visibleChipolos.
 */
class DalnoraSuspendLambda(
    val first: Any?,
    val second: Any?,
    val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            11 -> {
                val activity = first as MainScreenActivity
                val issue = second as DrawerPermissionIssue
                activity.mainViewModel.bannerState = issue
                activity.getBinding().bannerOverlay.container.visibility = View.VISIBLE
            }
            13 -> {
                val viewModel = first as MainScreenViewModel
                second as DalnoraId
                AnalyticsLogger.logEvent(viewModel.analytics.firebaseAnalytics, "widget_open")
            }
            else -> {
                val viewModel = first as MainScreenViewModel
                @Suppress("UNCHECKED_CAST")
                val dalnoras = viewModel.dalnoraRepository as Flow<List<Any?>>
                dalnoras.collect { items ->
                    viewModel.items = items
                    viewModel.visibleChipolos.value = items.isNotEmpty()
                }
            }
        }
    }
}
