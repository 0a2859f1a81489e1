/*
 * Builds the immutable broadcast PendingIntent that a widget button fires to reach
 * DalnoraAppWidgetInteractionReceiver.
 */
package net.dalnora.app.ui.appwidget.view

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Parcelable

object InteractionPendingIntents {
    @JvmStatic
    fun createPendingIntent(
        context: Context,
        widgetId: Int,
        action: DalnoraAppWidgetInteractionReceiver.Action
    ): PendingIntent {
        // Extras don't distinguish PendingIntents, so each widget-action pair needs its own
        // request code. For example, widget 7 with STOP_RINGING (ordinal 1) gives 71.
        val broadcastId = widgetId * 10 + action.ordinal

        val intent = Intent(context, DalnoraAppWidgetInteractionReceiver::class.java)
        intent.putExtra(EXTRA_WIDGET_ID, widgetId)
        // The cast selects the Parcelable overload of putExtra.
        intent.putExtra(EXTRA_ACTION, action as Parcelable)

        return PendingIntent.getBroadcast(
            context,
            broadcastId,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }
}

/**
 * Must match the keys read by DalnoraAppWidgetInteractionReceiver.
 */
private const val EXTRA_WIDGET_ID = "widget_id"
private const val EXTRA_ACTION = "action"
