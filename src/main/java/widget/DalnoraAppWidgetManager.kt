package widget

import android.content.Context

import analytics.AnalyticsAdapter

import app.analytics3.AppEventLogger

import org.greenrobot.eventbus.EventBus

import app.remote.DalnoraRemoteSource

import remote.ChipoloRemoteSource

import app.widget.AppWidgetUpdater

import deviceinfo.DalnoraInfoWithIcon

import java.util.concurrent.ConcurrentHashMap

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

import net.dalnora.app.ui.appwidget.view.AppWidgetViews as DalnoraAppWidgetViews

class DalnoraAppWidgetManager(
    val keyRepository: WidgetKeyRepository,
    val context: Context,
    val eventBus: EventBus,
    val eventsLogger: AppEventLogger,
    val permissionChecker: ChipoloRemoteSource,
    val actionLauncher: AnalyticsAdapter,
    val widgetConfigChecker: DalnoraRemoteSource,
    val appCoroutineScope: CoroutineScope,
    val dalnoras: Flow<List<DalnoraInfoWithIcon>>
) {
    /**
     * Built once, on first access; later reads return the same map. Widget ids with no stored Dalnora id are skipped, so those
     * widgets get no updater.
     */
    val widgets: MutableMap<Int, AppWidgetUpdater> by lazy {
        val map = keyRepository.widgetIds.mapNotNull { index ->
            val dialog = keyRepository[index]
            val dalnoraId = dialog?.dalnoraId
            if (dalnoraId != null) {
                val widgetUpdater = createWidget(dialog)
                // Each updater is initialized before it goes into the map, so every entry in the
                // map is already initialized.
                widgetUpdater.init()
                index to widgetUpdater
            } else {
                null
            }
        }.toMap(ConcurrentHashMap())
        // Each change of the user's dalnoras redraws every widget with its dalnora's new state; a
        // dalnora that is no longer listed draws as removed.
        appCoroutineScope.launch {
            dalnoras.collect { list ->
                for (widgetUpdater in map.values) {
                    widgetUpdater.latestState = list.find { it.itemInfo.id == widgetUpdater.dalnoraId }
                    widgetUpdater.updateWidget()
                }
            }
        }
        map
    }

    private fun createWidget(key: DalnoraAppWidgetKey): AppWidgetUpdater =
        AppWidgetUpdater(
            key.dalnoraId,
            DalnoraAppWidgetViews(key, context),
            appCoroutineScope,
            eventBus,
            permissionChecker,
            actionLauncher,
            widgetConfigChecker
        )

    fun disposeWidget(widgetId: Int) {
        // An id with no updater is ignored. A disposed updater stays in the map.
        widgets[widgetId]?.dispose()
    }

    /**
     * Binds the widget to the chosen Dalnora (the chooser's pick), replacing an earlier updater of
     * that widget, and draws it at once with the Dalnora's current state.
     */
    fun addWidget(widgetId: Int, dalnora: DalnoraInfoWithIcon) {
        val key = DalnoraAppWidgetKey(widgetId, dalnora.itemInfo.id)
        keyRepository.put(key)
        widgets.remove(widgetId)?.dispose()
        val widgetUpdater = createWidget(key)
        widgetUpdater.latestState = dalnora
        widgetUpdater.init()
        widgets[widgetId] = widgetUpdater
    }
}
