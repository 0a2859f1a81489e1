/*
 * Handles taps on widget buttons. Each broadcast carries a widget id and a ring or stop-ringing
 * action; the matching analytics event is logged, then the live widget is looked up in the
 * injected manager and the call is launched in that widget's scope. A tap is dropped when the id
 * extra is absent, the widget is not in the manager, or it has no latest state.
 */
package net.dalnora.app.ui.appwidget.view

import app.ui.util.logEvent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.os.Parcel
import android.os.Parcelable
import androidx.core.content.IntentCompat
import widget.DalnoraAppWidgetManager
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.analytics3.AppEventLogger
import app.widget.InjectingBroadcastReceiver

class DalnoraAppWidgetInteractionReceiver : InjectingBroadcastReceiver() {
    @Suppress("RedundantVisibilityModifier")
    public companion object {
        public const val NO_ID = AppWidgetManager.INVALID_APPWIDGET_ID
    }

    enum class Action : Parcelable {
        RING,
        STOP_RINGING;

        override fun describeContents(): Int = 0

        /**
         * Only the constant name is written, and ActionCreator reads it back with valueOf, so
         * renaming a constant breaks parcels written under the old name.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(name)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Action> = ActionCreator()
        }
    }

    @Inject lateinit var dalnoraAppWidgetManager: DalnoraAppWidgetManager
    @Inject lateinit var widgetEventsLogger: AppEventLogger
    private var widgetId: Int = NO_ID

    override fun onReceive(context: Context, intent: Intent?) {
        super.onReceive(context, intent)

        if (intent == null) {
            return
        }

        if (!intent.hasExtra(EXTRA_WIDGET_ID)) {
            return
        }

        widgetId = intent.getIntExtra(EXTRA_WIDGET_ID, Int.MIN_VALUE)
        // Once the widget id is present, the action extra must be too; a missing one throws here.
        val action = IntentCompat.getParcelableExtra(intent, EXTRA_ACTION, Action::class.java)!!

        // Logged before the lookup, so a tap counts even when no live widget handles it.
        with(widgetEventsLogger.firebaseAnalytics) {
            when (action) {
                Action.RING -> logEvent("widget_ring")
                Action.STOP_RINGING -> logEvent("widget_stop_ringing")
            }
        }

        val widget = dalnoraAppWidgetManager.widgets[widgetId]
        if (widget != null) {
            val scope = widget.appScope
            when (action) {
                Action.RING -> {
                    val apiState = widget.latestState
                    if (apiState != null) {
                        // Launched in the widget's scope so that onReceive returns without waiting
                        // for ring.
                        scope.launch { widget.ring(apiState) }
                    }
                }
                Action.STOP_RINGING -> {
                    val apiState = widget.latestState
                    if (apiState != null) {
                        scope.launch { widget.stopRinging(apiState) }
                    }
                }
            }
        }
    }
}

private const val EXTRA_WIDGET_ID = "widget_id"
private const val EXTRA_ACTION = "action"
