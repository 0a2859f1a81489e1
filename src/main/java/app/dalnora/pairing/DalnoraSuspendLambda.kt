package app.dalnora.pairing

import android.content.Context
import android.view.View
import app.map.cluster.MapViewMarker
import app.map.cluster.MapViewMarkerId
import app.map.cluster.MarkerIconFactory
import com.google.android.gms.internal.measurement.x3_2
import com.google.android.gms.internal.measurement.z3_2
import deviceinfo.DalnoraInfoWithIcon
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
                val activity = second as MainScreenActivity
                dalnoras.collect { items ->
                    viewModel.items = items
                    viewModel.visibleChipolos.value = items.isNotEmpty()
                    viewModel.itemsLiveData.value = markersOf(items, activity)
                }
            }
        }
    }

    /**
     * The map's markers of [items]: one for each dalnora with a last known location, at that location, its pin
     * drawn from its icon on its colour.
     */
    private fun markersOf(items: List<Any?>, context: Context): List<MapViewMarker> {
        val pins = MarkerIconFactory()
        return items.filterIsInstance<DalnoraInfoWithIcon>().mapNotNull { item ->
            val info = item.itemInfo
            val location = info.location ?: return@mapNotNull null
            val color = x3_2.p(info.color)
            val icon = z3_2.R(item.icon, context, color, null)
            MapViewMarker(MapViewMarkerId(info.id), location.coordinates, info.name, pins.renderMarker(context, icon, color), color, icon)
        }
    }
}
