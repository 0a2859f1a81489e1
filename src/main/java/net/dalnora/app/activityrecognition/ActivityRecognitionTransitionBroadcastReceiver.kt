/*
 * Handles activity-transition broadcasts from Google Play services. On the first receive it takes
 * a KeepAliveStarter from the app component. When the intent carries an ActivityTransitionResult,
 * it logs each transition event at debug level as readable text and then asks the keep-alive
 * starter to start its service. onReceive injects before anything else because keepAliveManager is
 * a lateinit field that only injection sets.
 */
package net.dalnora.app.activityrecognition

import activity.ActivityRecognitionTransitionBroadcastReceiverInjector
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.SystemClock
import android.util.Log
import com.google.android.gms.internal.measurement.z3_2
import com.google.android.gms.location.ActivityTransition
import com.google.android.gms.location.ActivityTransitionResult
import com.google.android.gms.location.DetectedActivity
import app.component.AppComponent as AppComponentImpl
import app.keepalive.KeepAliveStarter
import logging.Logger
import net.dalnora.app.analytics.firebase.AppLifecycleEventsLogger.StartAttemptOrigin
import java.util.Date

class ActivityRecognitionTransitionBroadcastReceiver : BroadcastReceiver() {
    /**
     * Guards the one-time injection together with isInjected. The volatile write of true comes
     * after keepAliveManager is assigned, so a thread that reads true also sees the assigned
     * manager.
     */
    private val lock = Any()
    @Volatile private var isInjected = false

    /**
     * Assigned only by injectDependencies. Reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var keepAliveManager: KeepAliveStarter

    override fun onReceive(context: Context, intent: Intent) {
        injectDependencies(context, intent)

        val isDebugLoggable = Logger.isLoggable(Log.DEBUG)
        // The message is built only when debug logging is on, which skips the string concatenation
        // otherwise.
        var logMessage = ""
        if (isDebugLoggable) {
            logMessage = "Receiving intent with action " + intent.action + " and intent " + intent
            Logger.log(Log.DEBUG, logMessage, null)
        }

        // The keep-alive start below depends only on the intent having a result. It still happens
        // when extraction returns null or the event list is null or empty.
        if (ActivityTransitionResult.hasResult(intent)) {
            val result = ActivityTransitionResult.extractResult(intent)
            if (result != null) {
                val transitionEvents = result.transitionEvents
                if (transitionEvents != null) {
                    for (event in transitionEvents) {
                        // Unmapped codes keep the raw value, so an activity type n not listed
                        // below is logged as "Not handled n". The transition type below works the
                        // same way.
                        var activityType = "Not handled " + event.activityType
                        when (event.activityType) {
                            DetectedActivity.IN_VEHICLE -> activityType = "In Vehicle"
                            DetectedActivity.ON_BICYCLE -> activityType = "On Bicycle"
                            DetectedActivity.ON_FOOT -> activityType = "On Foot"
                            DetectedActivity.STILL -> activityType = "Still"
                            DetectedActivity.WALKING -> activityType = "Walking"
                            DetectedActivity.RUNNING -> activityType = "Running"
                        }

                        var transitionType = "Unknown type: " + event.transitionType
                        when (event.transitionType) {
                            ActivityTransition.ACTIVITY_TRANSITION_ENTER -> transitionType = "Started"
                            ActivityTransition.ACTIVITY_TRANSITION_EXIT -> transitionType = "Stopped"
                        }

                        // Event timestamps are elapsed-realtime nanoseconds. Dividing the age by
                        // 1,000,000 gives milliseconds, and subtracting that from the wall clock
                        // estimates when the event happened. For example, a device value of
                        // 10,000,000,000 ns and an event value of 7,500,000,000 ns give 2,500 ms,
                        // so the logged time is now minus 2.5 s.
                        val elapsedTimeMilli = (SystemClock.elapsedRealtimeNanos() - event.elapsedRealTimeNanos) / 1000000
                        val actualTime = Date(System.currentTimeMillis() - elapsedTimeMilli)

                        if (isDebugLoggable) {
                            logMessage = "Activity transition changed. " + transitionType + " " + activityType + " at " + actualTime
                            Logger.log(Log.DEBUG, logMessage, null)
                        }
                    }
                }
            }

            // Runs once per broadcast, after all events, not once per event.
            keepAliveManager.startKeepAliveService(StartAttemptOrigin.ActivityRecognition, true)
        }
    }

    /**
     * Double-checked locking: the outer check avoids taking the lock once injected, and the inner
     * check stops two concurrent receives from both injecting.
     */
    private fun injectDependencies(context: Context, intent: Intent) {
        if (!isInjected) {
            synchronized(lock) {
                if (!isInjected) {
                    // The cast chain throws ClassCastException unless the returned object is both
                    // the injector and the app component type.
                    val appComponent = z3_2.P(context) as ActivityRecognitionTransitionBroadcastReceiverInjector as AppComponentImpl
                    keepAliveManager = appComponent.keepAliveStarterProvider.get() as KeepAliveStarter
                    isInjected = true
                }
            }
        }
    }
}
