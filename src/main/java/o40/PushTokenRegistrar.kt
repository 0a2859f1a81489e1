package o40

import app.logging.AppLog
import app.logging.Logger
import android.content.Context
import android.text.TextUtils
import com.google.android.gms.common.c_2
import com.google.android.gms.common.d_2
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.Job as Cancellable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import app.dalnora.connection.DeviceManager as Director
import kotlinx.coroutines.tasks.await

class PushTokenRegistrar(
    val context: Context,
    val applicationScope: CoroutineScope,
    val config: CoroutineDispatcher
) {

    lateinit var director: Director
    var registration: Cancellable? = null
    var pushToken: String? = null

    init {
        // registration is still null here, so the first call launches unless Play services report
        // unavailable.
        ensurePushRegistration()
    }

    fun updatePushToken(pushToken: String) {
        // director is set only by the registration job; until then only the token is kept.
        if (::director.isInitialized) {
            if (Logger.isLoggable(3)) {
                Logger.log(3, "Update push token.", null)
            }
            AppLog.logDebug("r40.o", "onPushTokenChange: true")
            val session = director.session
            if (session.userId != 0L) {
                // The phone's own device record carries the token (DeviceProfiles.updateDevice).
                val user = director.dalnoraRepository.getDevice(session.deviceId)
                // Saves and schedules a sync only when the token actually changed.
                if (user != null && !TextUtils.equals(pushToken, this.pushToken)) {
                    // Kept first, so the save below reads the new token through director.pushToken.
                    this.pushToken = pushToken
                    director.updateTracker(user, true)
                }
            }
        }

        // Stored even when director is not ready or no user matched.
        this.pushToken = pushToken
    }

    fun ensurePushRegistration() {
        // Starts a registration if Google Play services are available and none was started yet,
        // or if the previous one has completed.
        val availability = c_2.f
        val availabilityCode = d_2.a
        if (availability.b(context, availabilityCode) != 0 || registration != null) {
            val current = registration
            if (current == null || !current.isCompleted) {
                return
            }
        }
        // director is assigned by DeviceManager when it is built, so updatePushToken may run
        // before it exists.
        registration = applicationScope.launch(config) {
            // The registration asks Firebase Messaging for the current token and keeps it.
            updatePushToken(FirebaseMessaging.getInstance().token.await())
        }
    }
}
