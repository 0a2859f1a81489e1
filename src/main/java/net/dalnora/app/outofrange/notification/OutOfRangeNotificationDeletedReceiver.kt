/*
 * Logs an analytics event when the out-of-range notification is dismissed.
 */
package net.dalnora.app.outofrange.notification

import app.ui.util.logEvent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import dagger.hilt.android.AndroidEntryPoint
import app.analytics3.OutOfRangeAnalytics
import javax.inject.Inject

@AndroidEntryPoint
class OutOfRangeNotificationDeletedReceiver : BroadcastReceiver() {
    @Inject
    lateinit var logger: OutOfRangeAnalytics

    /**
     * Injection must come before logger is read, because the lateinit field is unset until then.
     * The intent's contents are never read.
     */
    override fun onReceive(context: Context, intent: Intent) {
        (com.google.android.gms.internal.measurement.z3_2.P(context) as app.component.AppComponent).injectOutOfRangeNotificationDeletedReceiver(this)
        logger.firebaseAnalytics.logEvent("out_of_range_notification_dismissed")
    }
}
