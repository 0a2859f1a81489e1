/*
 * A receiver for dismissal of the hibernation warning notification. On the first receive it builds
 * an AppHibernationEventsLogger around the component's FirebaseAnalytics. Every later broadcast
 * then logs a "hibernation_notification_dismissed" event through that logger's analytics instance.
 */
package net.dalnora.app.hibernation

import app.ui.util.logEvent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.google.android.gms.internal.measurement.z3_2
import com.google.firebase.analytics.FirebaseAnalytics
import app.component.AppComponent as AppComponentImpl
import eventlogging.AppHibernationEventsLogger
import hibernation.AppHibernationWarningNotificationDismissedReceiverInjector

class AppHibernationWarningNotificationDismissedReceiver : BroadcastReceiver() {

  private val lock = Any()

  /**
   * Together with lock, this gives double-checked one-time injection. It is volatile so the logger
   * assignment is visible once true is seen.
   */
  @Volatile private var isInjected = false

  lateinit var appHibernationEventsLogger: AppHibernationEventsLogger

  override fun onReceive(context: Context, intent: Intent) {
    injectDependencies(context, intent)

    // The intent's action and extras are not checked, so each broadcast delivered here is counted
    // as a dismissal.
    appHibernationEventsLogger.firebaseAnalytics.logEvent("hibernation_notification_dismissed")
  }

  private fun injectDependencies(context: Context, intent: Intent) {
    if (!isInjected) {
      synchronized(lock) {
        if (!isInjected) {
          val appComponent = z3_2.P(context) as AppHibernationWarningNotificationDismissedReceiverInjector as AppComponentImpl
          // The logger is built directly here rather than taken from a provider, with 0 passed as
          // given.
          appHibernationEventsLogger = AppHibernationEventsLogger(appComponent.firebaseAnalyticsProvider.get() as FirebaseAnalytics, 0)
          isInjected = true
        }
      }
    }
  }
}
