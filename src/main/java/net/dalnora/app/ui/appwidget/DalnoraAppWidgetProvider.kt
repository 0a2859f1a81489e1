/*
 * Receives home-screen widget broadcasts. On the first delivery it resolves the widget manager
 * from the app component, then lets the platform dispatch to the update, options and delete
 * callbacks. Updates and option changes hand each id to the manager's disposeWidget. Deletion
 * drops the live widget from the manager's map, unsubscribes it from its event bus, and clears its
 * stored key, logging an analytics event.
 */
package net.dalnora.app.ui.appwidget

import app.ui.util.logEvent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import widget.DalnoraAppWidgetKey
import widget.DalnoraAppWidgetManager
import appwidgets.ChipoloAppWidgetProviderInjector
import widget.WidgetKeyRepository
import com.google.android.gms.internal.measurement.z3_2
import app.component.AppComponent
import app.logging.Logger2
import net.dalnora.domain.dalnora.DalnoraId

class DalnoraAppWidgetProvider : AppWidgetProvider() {
    /**
     * Assigned only inside performReceive. Every callback below reads it, so it must be set before
     * super.onReceive dispatches.
     */
    lateinit var widgetManager: DalnoraAppWidgetManager

    /**
     * Volatile so the unlocked first check sees a write made under the lock on another thread.
     */
    @Volatile private var injected = false
    private val lock = Any()

    override fun onReceive(context: Context, intent: Intent) {
        if (Logger2.isLoggable(Log.DEBUG)) {
            Logger2.log(Log.DEBUG, "onReceive(). Calling AndroidInjection.inject().", null)
        }
        performReceive(context, intent)
    }

    fun performReceive(context: Context, intent: Intent) {
        // Double-checked: the lock is only taken until the first injection, and the inner check
        // stops two racing receives from resolving the manager twice.
        if (!injected) {
            synchronized(lock) {
                if (!injected) {
                    val component = z3_2.P(context) as ChipoloAppWidgetProviderInjector as AppComponent
                    widgetManager = component.dalnoraAppWidgetManagerProvider.get() as DalnoraAppWidgetManager
                    injected = true
                }
            }
        }

        // Must come after injection, because the base onReceive routes the broadcast into
        // onUpdate, onDeleted or onAppWidgetOptionsChanged, which all read widgetManager.
        super.onReceive(context, intent)
    }

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        for (widgetId in appWidgetIds) {
            if (Logger2.isLoggable(Log.DEBUG)) {
                Logger2.log(Log.DEBUG, "onUpdate() $widgetId", null)
            }
            widgetManager.disposeWidget(widgetId)
        }
    }

    override fun onAppWidgetOptionsChanged(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int,
        newOptions: Bundle
    ) {
        widgetManager.disposeWidget(appWidgetId)
    }

    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        for (appWidgetId in appWidgetIds) {
            if (Logger2.isLoggable(Log.DEBUG)) {
                Logger2.log(Log.DEBUG, "onDeleted() $appWidgetId", null)
            }
            val manager = widgetManager
            val keyRepository = manager.keyRepository
            // remove returns the live widget only if the manager still held one for this id; an
            // empty slot skips the unsubscribe.
            val widget = manager.widgets.remove(appWidgetId)
            if (widget != null) {
                // Stop delivering events to the removed widget if it is still subscribed.
                val eventDispatcher = widget.eventBus
                val registered = eventDispatcher.isRegistered(widget)
                if (registered) {
                    eventDispatcher.unregister(widget)
                }
            }
            // A null means no dalnora was stored for this widget; then no "widget_remove" event is
            // logged and nothing is removed from the store.
            val dalnoraId = keyRepository.store.getLong(WidgetKeyRepository.widgetKey(appWidgetId))
            val widgetKey = if (dalnoraId != null) {
                DalnoraAppWidgetKey(appWidgetId, DalnoraId(dalnoraId))
            } else {
                null
            }
            if (widgetKey != null) {
                manager.eventsLogger.firebaseAnalytics.logEvent("widget_remove")
                keyRepository.store.remove(WidgetKeyRepository.widgetKey(widgetKey.widgetId))
            }
        }
    }
}
