/*
 * Stretches a session timer's timeout by a configured factor while tracking is on, and puts back
 * the plain timeout when tracking stops. startTracking registers the tracker for activity
 * lifecycle callbacks. The next activity start then runs stopTracking, which unregisters the
 * tracker and restarts the timer unscaled. With a factor of exactly 1.0, both methods do nothing.
 */
package app.login2

import app.domain.SessionHolder
import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import ha.SessionState
import ha.SettingKeys

class ActivityUsageTracker(
    val sessionHolder : SessionHolder,
    sessionState : SessionState,
) : Application.ActivityLifecycleCallbacks {

    /**
     * Read once at construction; a missing key gives 1.0, and any Number value is widened to
     * Double.
     */
    val timeoutFactor : Double =
        ((sessionState.options.defaults.settings.values[SettingKeys.timeoutFactor] ?: 1.0) as Number).toDouble()

    fun startTracking(context : Context) {
        val factor = timeoutFactor
        // Both methods test the same factor, so registering and unregistering stay paired.
        if (factor != 1.0) {
            (context.applicationContext as Application).registerActivityLifecycleCallbacks(this)

            val session = sessionHolder.reference.get()
            // Without a live session the holder is told to clear and the timer is left alone,
            // though the callbacks stay registered.
            if (session == null) {
                sessionHolder.onSessionCleared()
                return
            }
            val timerController = session.timerController() ?: return

            // The configured timeout is read under the controller's lock.
            val timeoutMillis = synchronized(timerController.lock) {
                timerController.config.timeoutMillis
            }
            // For example, factor 1.5 and 20000 ms give 30000 ms; toLong drops any fraction.
            timerController.startWithTimeout(
                timeoutMillis = (factor * timeoutMillis).toLong(),
            )
        }
    }

    fun stopTracking(context : Context) {
        if (timeoutFactor != 1.0) {
            (context.applicationContext as Application).unregisterActivityLifecycleCallbacks(this)

            val session = sessionHolder.reference.get()
            if (session == null) {
                sessionHolder.onSessionCleared()
                return
            }
            val timerController = session.timerController() ?: return

            val timeoutMillis = synchronized(timerController.lock) {
                timerController.config.timeoutMillis
            }
            timerController.startWithTimeout(
                timeoutMillis = timeoutMillis,
            )
        }
    }

    // implementations of ActivityLifecycleCallbacks

    override fun onActivityCreated(activity : Activity, savedInstanceState : Bundle?) {}

    override fun onActivityStarted(activity : Activity) {
        // The first activity to start ends the stretched timeout.
        stopTracking(activity)
    }

    override fun onActivityResumed(activity : Activity) {}

    override fun onActivityPaused(activity : Activity) {}

    override fun onActivityStopped(activity : Activity) {}

    override fun onActivitySaveInstanceState(activity : Activity, outState : Bundle) {}

    override fun onActivityDestroyed(activity : Activity) {}
}
