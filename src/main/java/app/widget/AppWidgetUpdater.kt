package app.widget

import analytics.AnalyticsAdapter
import android.appwidget.AppWidgetManager
import android.widget.RemoteViews
import app.remote.DalnoraRemoteSource
import app.util2.AppUtils
import net.dalnora.app.R
import com.google.android.gms.internal.measurement.b5_2
import com.google.android.gms.internal.measurement.x3_2
import deviceinfo.DalnoraInfoWithIcon
import events.SessionExpiredEvent
import events.UserLoggedInEvent
import events.UserLoggedOutEvent
import kotlinx.coroutines.CoroutineScope
import net.dalnora.app.ui.appwidget.view.AppWidgetViews as DalnoraAppWidgetViews
import net.dalnora.domain.dalnora.DalnoraId
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import remote.ChipoloRemoteSource

/**
 * Registers itself on the EventBus at construction, so each login, logout or session-expired event
 * re-renders the widget.
 */
class AppWidgetUpdater(
    val dalnoraId: DalnoraId,
    val view: DalnoraAppWidgetViews,
    val appScope: CoroutineScope,
    val eventBus: EventBus,
    val dalnoraRepository: ChipoloRemoteSource,
    val dalnoraNotifier: AnalyticsAdapter,
    val userSession: DalnoraRemoteSource
) {
    /**
     * While null, updateWidget renders DALNORA_REMOVED, so this must be set before the Dalnora can
     * be shown.
     */
    var latestState: DalnoraInfoWithIcon? = null

    init {
        eventBus.register(this)
    }

    /** Draws the widget once with what is known now; the manager calls it before the widget goes into its map. */
    fun init() {
        updateWidget()
    }

    /** Stops the login, logout and session-expired events from reaching this widget. */
    fun dispose() {
        if (eventBus.isRegistered(this)) {
            eventBus.unregister(this)
        }
    }

    /** Rings the Dalnora shown on the widget (the widget's ring button). */
    suspend fun ring(dalnora: DalnoraInfoWithIcon) {
        DalnoraActionCoroutine(this, dalnora, 0).invoke(appScope)
    }

    /** Stops the Dalnora shown on the widget from ringing (the widget's stop button). */
    suspend fun stopRinging(dalnora: DalnoraInfoWithIcon) {
        DalnoraActionCoroutine(this, dalnora, 1).invoke(appScope)
    }

    fun updateWidget() {
        val widgetParams = view.widgetParams
        val context = view.context
        // Login is checked first, so a logged-out user sees NOT_LOGGED_IN even when latestState
        // holds a Dalnora.
        if (!AppUtils.isAssigned(userSession.value)) {
            val views = RemoteViews(context.packageName, R.layout.dalnora_app_widget)
            view.renderState(views, DalnoraAppWidgetState.NOT_LOGGED_IN)
            // If getInstance returns null, the update is skipped without error.
            AppWidgetManager.getInstance(context)?.updateAppWidget(widgetParams.widgetId, views)
            return
        }
        // Read once into a local so the null check and the later reads see the same value.
        val dalnoraState = latestState
        if (dalnoraState == null) {
            val views = RemoteViews(context.packageName, R.layout.dalnora_app_widget)
            view.renderState(views, DalnoraAppWidgetState.DALNORA_REMOVED)
            AppWidgetManager.getInstance(context)?.updateAppWidget(widgetParams.widgetId, views)
            return
        }
        val itemInfo = dalnoraState.itemInfo
        val tagBackgroundColor = x3_2.p(itemInfo.color)
        // Maps the connection and ring state ordinals to the ring button state.
        val ringButtonState =
            when (itemInfo.connectionState.ordinal) {
                // Only connection ordinal 0 lets the ring state matter; 1 and 2 always give
                // DISABLED. Any other ordinal throws, so a new enum constant needs a branch here.
                0 ->
                    when (itemInfo.ringState.ordinal) {
                        0 -> RingingState.STOP_RINGING
                        1 -> RingingState.RING_DISABLED
                        2 -> RingingState.STOP_RINGING_DISABLED
                        3 -> RingingState.RING
                        else -> throw NoWhenBranchMatchedException()
                    }
                1, 2 -> RingingState.DISABLED
                else -> throw NoWhenBranchMatchedException()
            }
        val appWidgetEntity =
            DalnoraAppWidgetEntity(
                name = itemInfo.name,
                dalnoraIcon = dalnoraState.icon,
                tagBackgroundColor = tagBackgroundColor,
                fastPairAccountKey = itemInfo.fastPairAccountKey,
                hasNotice = b5_2.u(itemInfo) != null,
                ringButtonState = ringButtonState
            )
        // A fresh RemoteViews per update, so nothing from an earlier render carries over.
        val views = RemoteViews(context.packageName, R.layout.dalnora_app_widget)
        view.renderDalnora(views, appWidgetEntity)
        AppWidgetManager.getInstance(context)?.updateAppWidget(widgetParams.widgetId, views)
    }

    /**
     * MAIN thread mode makes every event-driven updateWidget call run on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserLoggedIn(
        @Suppress("UNUSED_PARAMETER") userLoggedInEvent: UserLoggedInEvent
    ) {
        updateWidget()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserLoggedOut(
        @Suppress("UNUSED_PARAMETER") userLoggedOutEvent: UserLoggedOutEvent
    ) {
        updateWidget()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSessionExpired(
        @Suppress("UNUSED_PARAMETER") sessionExpiredEvent: SessionExpiredEvent
    ) {
        updateWidget()
    }
}
