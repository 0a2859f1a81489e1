package widget

import android.content.Context

import analytics.AnalyticsAdapter

import app.analytics3.AppEventLogger

import app.events.EventBus

import app.pairing.sync.StateHolder

import app.remote.DalnoraRemoteSource

import app.support.TaskHolder

import app.widget.AppWidgetUpdater

import kotlinx.coroutines.CoroutineScope

internal class DalnoraAppWidgetManager(
    private val store: StateHolder,
    private val repository: WidgetKeyRepository,
    private val context: Context,
    private val eventBus: EventBus,
    private val navigator: AppEventLogger,
    private val stateHolder: TaskHolder,
    private val permissionChecker: DalnoraRemoteSource,
    private val actionLauncher: AnalyticsAdapter,
    private val widgetConfigChecker: DalnoraRemoteSource,
    private val appCoroutineScope: CoroutineScope
) {
    /**
     * Built once, on first access. Widget ids with no stored Dalnora id are skipped, so those
     * widgets get no updater.
     */
    private val widgets = lazy {
        store.widgetIds.mapNotNull { index ->
            val dialog = store.store[WidgetKeyRepository.widgetKey(index)]
            val dalnoraId = dialog?.dalnoraId
            if (dalnoraId != null) {
                val widgetUpdater = DalnoraAppWidgetImpl(
                    context,
                    index,
                    eventBus,
                    navigator,
                    stateHolder,
                    permissionChecker,
                    actionLauncher,
                    widgetConfigChecker,
                    appCoroutineScope,
                    dalnoraId
                )
                // Each updater is initialized before it goes into the map, so every entry in the
                // map is already initialized.
                widgetUpdater.init()
                index to widgetUpdater
            } else {
                null
            }
        }.toMap()
    }

    /**
     * The first call builds and initializes all updaters. Later calls return the same map.
     */
    internal fun getWidgets(): Map<Int, AppWidgetUpdater> = widgets.value

    internal fun disposeWidget(widgetId: Int) {
        // An id with no updater is ignored. A disposed updater stays in the map.
        getWidgets()[widgetId]?.dispose()
    }
}
