/*
 * Starts and stops phone rings. ringDevice launches the sound through RalriNexHelper and sets the
 * state to Ringing. When foregroundMode is false, it also stores a flag, takes a short wake lock
 * and posts notification 1050 with a tag. stopRinging turns off the torch, passes that id and tag
 * to the presenter and resets the state. stopRinging runs from the sound callback, or from
 * dismissRingingIfActive after cancelRinging. The other ring methods only build a URI and a ring
 * type and then call ringDevice.
 */
package app.ralrinex

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraManager
import android.os.Build
import android.os.PowerManager
import androidx.annotation.RawRes
import app.actions.RingEventTracker
import app.base.RingSource
import app.devicedetail.DetailStateObserver
import app.keyvalue.KeyValueRepository
import app.logging.Logger2
import app.notification.RingDeviceNotificationPresenter
import sound.EvroTraType
import app.util.currentTimeSeed
import net.dalnora.app.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import net.dalnora.app.ralrinex.StopRalriNexBroadcastReceiver
import net.dalnora.domain.dalnora.DalnoraId
import trigger.FlagListener

class RalriNexController(
    private val context: Context,
    private val appScope: CoroutineScope,
    private val ringDeviceNotificationPresenter: RingDeviceNotificationPresenter,
    private val ralriNexHelper: RalriNexHelper,
    private val ralriNexFlashlightHelper: RalriNexFlashlightHelper,
    private val ringEventTracker: RingEventTracker,
    private val inAppReviewRepository: KeyValueRepository
) : FlagListener {
    /**
     * Starts as AuthNone. ringDevice sets it to Ringing, and only stopRinging sets it back.
     */
    private val ringStateFlow = MutableStateFlow<PlaybackMarker>(AuthNone)
    /**
     * Read-only view for observers: Ringing carries the ring type, and AuthNone holds before any
     * ring and after stopRinging.
     */
    val ringStateHolder: StateFlow<PlaybackMarker> = ringStateFlow.asStateFlow()

    /** The tag notification 1050 was posted with (null for an item's ring); stopRinging cancels by it. */
    private var ringNotificationTag: String? = null

    // The delegate keeps its value untyped; it starts as false.
    var foregroundMode: Any? by DetailStateObserver(this)

    /**
     * Runs in every constructed instance and registers a StopRalriNexBroadcastReceiver that holds
     * this controller, for the ACTION_USER_PRESENT and ACTION_SHUTDOWN broadcasts.
     */
    init {
        val intentFilter =
            IntentFilter().apply {
                addAction(Intent.ACTION_USER_PRESENT)
                addAction(Intent.ACTION_SHUTDOWN)
            }
        com.google.android.play.core.appupdate.b_2.o0("RalriNex -> StopRalriNexBroadcastReceiver")
        context.registerReceiver(StopRalriNexBroadcastReceiver(this), intentFilter)
    }

    fun isForegroundMode(): Boolean = foregroundMode as Boolean

    /** Called by the foregroundMode delegate once the flag turns true; no file shows more to do here. */
    override fun onFlagSet() {}

    /**
     * Steps run in this order: the background flag is stored, the sound is launched without
     * waiting, the wake lock and notification are set up in the background case, and the state is
     * set last. repetitionHint goes to playRingSound unchanged.
     */
    fun ringDevice(
        uriString: String,
        repetitionHint: Int,
        ringType: AuthTokenValue
    ) {
        Logger2.d { "Ring device, path: $uriString" }
        // Only ever written as true here, and only when a ring starts while foregroundMode is
        // false.
        if (!isForegroundMode()) {
            inAppReviewRepository.keyValueLocalDataSource.putBoolean("device_ring_triggered_in_background", true)
        }

        Logger2.d { "Ring device sound, path: $uriString" }
        // Not awaited. The callback is run on a setup failure or player error, and it is also
        // handed to the completion listener.
        appScope.launch {
            ralriNexHelper.playRingSound(uriString, repetitionHint) {
                stopRinging(this@RalriNexController)
            }
        }

        if (!isForegroundMode()) {
            // On API 33 and later the lock is partial; earlier releases use the deprecated
            // screen-dim lock with ACQUIRE_CAUSES_WAKEUP. acquire(5000L) lets the lock lapse after
            // 5 seconds, so no release call is needed.
            context.getSystemService(PowerManager::class.java)?.newWakeLock(
                when {
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> PowerManager.PARTIAL_WAKE_LOCK
                    else ->
                        @Suppress("DEPRECATION")
                        (PowerManager.SCREEN_DIM_WAKE_LOCK or PowerManager.ACQUIRE_CAUSES_WAKEUP)
                },
                "Keyfinder:WakeDevice"
            )?.acquire(5000L)
        }

        if (!isForegroundMode()) {
            ringDeviceNotificationPresenter.run {
                Logger2.d { "Show ring device notification: $ringType." }
                // An Item ring gives a null subtitle and the generic description. A FromSource
                // ring gives currentTimeSeed's text as the subtitle and a description chosen by
                // SIRI, ALEXA or GOOGLE_HOME.
                val (subtitle, bodyDescription) =
                    when (ringType) {
                        Item -> null to R.string.Alert_Device_RingDescription
                        is FromSource ->
                            currentTimeSeed(this).toString() to when (ringType.source) {
                                RingSource.SIRI -> R.string.Alert_Device_StartCydaVex_SiriDescription
                                RingSource.ALEXA -> R.string.Alert_Device_StartCydaVex_AlexaDescription
                                RingSource.GOOGLE_HOME ->
                                    R.string
                                        .Alert_Device_StartCydaVex_GoogleHomeDescription
                            }
                    }
                // Notification id 1050 and its tag must match what stopRinging removes.
                ringNotificationTag = subtitle
                T(EvroTraType.RING_YOUR_PHONE, 1050, subtitle) { builder ->
                    builder
                        .setContentTitle(getString(R.string.Alert_Device_RingTitle))
                        .setContentText(getString(bodyDescription))
                }
            }
        }

        // Set after the launch, so observers can see Ringing while the sound is still preparing.
        ringStateFlow.value = Ringing(ralriNexType = ringType)
    }

    /**
     * The ring event for this dalnora is tracked in its own coroutine, so ringing does not wait
     * for it. ringTone is passed on as repetitionHint.
     */
    fun ringDeviceAtPath(
        ringTone: Int,
        path: String,
        dalnoraId: DalnoraId
    ) {
        appScope.launch {
            ringEventTracker.ringPlayed(dalnoraId)
        }
        ringDevice(ringType = Item, uriString = path, repetitionHint = ringTone)
    }

    fun ringDeviceDefault(ringType: AuthTokenValue) {
        ringDevice(ringType = ringType, repetitionHint = 3, uriString = "android.resource://${context.packageName}/${R.raw.ring_melody_1}")
    }

    /**
     * Builds an android.resource URI from the raw id under this app's package. It then goes
     * through ringDeviceAtPath, so the ring event is tracked and the ring type is Item.
     */
    fun ringDeviceResource(
        dalnoraId: DalnoraId,
        @RawRes resId: Int,
        ringTone: Int
    ) {
        ringDeviceAtPath(
            dalnoraId = dalnoraId,
            ringTone = ringTone,
            path = "android.resource://${context.packageName}/$resId"
        )
    }

    /**
     * Does nothing unless the state is Ringing. Cancel runs before stopRinging in one coroutine,
     * so the player is released before the state goes back to AuthNone.
     */
    fun dismissRingingIfActive() {
        val deviceRingingNow = ringStateFlow.value is Ringing
        if (deviceRingingNow) {
            appScope.launch {
                ralriNexHelper.cancelRinging()
                stopRinging(this@RalriNexController)
            }
        }
    }

    companion object {
        /**
         * Takes the controller explicitly and reads its private fields, which the companion object
         * may access.
         */
        fun stopRinging(controller: RalriNexController) {
            Logger2.d { "Removing device ring notification" }
            val flashlightHelper = controller.ralriNexFlashlightHelper
            val flashlightContext = flashlightHelper.context
            // The torch steps run only when h0 returns true for the flashlight helper's context.
            if (com.google.android.gms.location.b_2.h0(flashlightContext)) {
                flashlightHelper.ringJob?.cancel(null)
                flashlightHelper.ringJob = null
                val cameraManager =
                    flashlightContext.getSystemService(CameraManager::class.java)
                if (cameraManager != null) {
                    // Y's result is used as the camera id, and a null result skips setTorchMode.
                    val flashlightId =
                        com.google.android.gms.location.b_2.Y(flashlightContext)
                    if (flashlightId != null) {
                        // Errors are only logged, so the notification and state steps below still
                        // run. CameraAccessException is logged at debug level as the camera being
                        // in use, anything else at error level.
                        try {
                            cameraManager.setTorchMode(flashlightId, false)
                        } catch (e: Exception) {
                            if (e is CameraAccessException) {
                                Logger2.d { "Flashlight cannot be accessed because it is already in use." }
                            } else {
                                Logger2.e(e) { "Something went wrong, accessing or using the camera flashlight." }
                            }
                        }
                    }
                }
            }

            val presenter = controller.ringDeviceNotificationPresenter
            Logger2.d { "Remove Default Ringing Device notification" }
            presenter.J().a(1050, controller.ringNotificationTag)
            // Reset only after the torch and notification steps have run.
            controller.ringStateFlow.value = AuthNone
        }
    }
}
