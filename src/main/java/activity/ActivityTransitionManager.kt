/*
 * Registers and unregisters activity-recognition transition updates with Google Play services.
 * startUpdates builds a request from activityTransitions, which holds an enter and an exit
 * transition for each of six activity types. It sends that request through the client with
 * pendingIntent as the delivery target, and stopUpdates removes updates for that same
 * pendingIntent. The registered flag and the lateinit client are the shared state: startUpdates
 * assigns client and sets the flag, and stopUpdates reads client, so it relies on startUpdates
 * having run first. Failures in either call are caught and only logged at level 3.
 */
package activity

import app.permissions.ui.SwitchAction
import android.app.PendingIntent
import android.content.Context
import androidx.datastore.preferences.protobuf.j1_2
import com.google.android.gms.common.internal.w_2
import com.google.android.gms.location.ActivityRecognitionClient
import com.google.android.gms.location.ActivityTransition
import kotlinx.coroutines.tasks.await
import app.logging.Logger2
import app.monitoring.PermissionGrantedMonitor
import pn.y_2
import locks.PlaybackMutexFactory
import app.collections.ArrayUtils

class ActivityTransitionManager(
	val context: Context,
	val appScope: y_2,
	val permissionGrantedMonitor: PermissionGrantedMonitor) {
	val dispatcher = PlaybackMutexFactory.newMutex()
	val pendingIntent = j1_2.B(SwitchAction(this, 3))
	var registered = false
	lateinit var client: ActivityRecognitionClient

	val isSupported: Boolean
		get() = com.google.android.gms.common.c_2.f.b(context, com.google.android.gms.common.d_2.a) == 0 &&
			com.bumptech.glide.d_2.A(context)

	// Enter (0) and exit (1) transitions for each monitored activity type.
	val activityTransitions: ArrayList<ActivityTransition>
		get() = ArrayList<ActivityTransition>().also { transitions ->
			ArrayUtils.asList(arrayOf(0, 1, 2, 3, 7, 8)).forEach { activity: Int ->
				ActivityTransition.zza(0)
				w_2.k("Activity type not set.", activity != -1)
				// Each type yields two entries, enter then exit, so the six types give twelve
				// transitions in the list.
				val enterTransition = ActivityTransition.Builder().setActivityType(activity).setActivityTransition(0).build()
				ActivityTransition.zza(1)
				w_2.k("Activity type not set.", activity != -1)
				transitions.addAll(
					ArrayUtils.asList(
						arrayOf(
							enterTransition,
							ActivityTransition.Builder().setActivityType(activity).setActivityTransition(1).build()
						)
					)
				)
			}
		}

	/**
	 * Asks Play services for the [activityTransitions], delivered to [pendingIntent]
	 * (ActivityRecognitionTransitionBroadcastReceiver), once, where they are supported; a failure is only logged.
	 */
	suspend fun startUpdates() {
		val isVerbose = Logger2.isLoggable(3)
		// Returns early while already registered, so repeated calls send only one request; a
		// failed attempt leaves registered false, so a later call tries again.
		if (registered || !isSupported) return
		try {
			client = com.google.android.gms.location.ActivityRecognition.getClient(context)
			val request = com.google.android.gms.location.ActivityTransitionRequest(activityTransitions)
			client.requestActivityTransitionUpdates(request, pendingIntent.value as PendingIntent).await()
			// Set only after await completes without throwing, so the flag reflects a request that
			// Play services accepted.
			registered = true
			if (isVerbose) {
				Logger2.log(3, "Activity recognition transition service successfully started.", null)
			}
		} catch (e: Exception) {
			if (isVerbose) {
				Logger2.log(3, "Starting activity recognition transition service failed.", null)
			}
		}
	}

	suspend fun stopUpdates() {
		val isVerbose = Logger2.isLoggable(3)
		try {
			// If startUpdates never assigned client, reading it throws, the catch below logs the
			// failure, and registered keeps its value.
			val api = client
			val value = pendingIntent.value as PendingIntent
			val task = api.removeActivityTransitionUpdates(value)
			task.await()
			registered = false
			if (isVerbose) {
				Logger2.log(3, "Activity recognition transition service successfully stopped.", null)
			}
		} catch (e: Exception) {
			if (isVerbose) {
				Logger2.log(3, "Stopping activity recognition transition service failed.", null)
			}
		}
	}
}
