package batterysaver

import android.content.Context
import app.notification.BatterySaverNotifier
import receivers.ToggleStateReceiver
import remote.RemoteSettings
import sound.SettingsStore

/**
 * Watches the system power-save mode and passes every change on to
 * [onPowerSaveModeStateChanged].
 */
class BatterySaverNotificationController(
    context: Context,
    val settings: RemoteSettings,
    val batterySaverNotificationRepository: SettingsStore,
    val batterySaverNotificationPresenter: BatterySaverNotifier,
) {
    val receiver = ToggleStateReceiver(context, ::onPowerSaveModeStateChanged)

    /**
     * Shows the warning only when power-save mode is on, a streaming-mode passcode is set and the
     * mode is active. Any other combination calls unregister.
     */
    private fun onPowerSaveModeStateChanged(powerSaveMode: Boolean) {
        val streamingModePasscode = batterySaverNotificationRepository.streamingModePasscode
        val modeActive = batterySaverNotificationRepository.modeActive
        val displayBatterySaverNotification = settings.displayBatterySaverNotifications()
        if (powerSaveMode && streamingModePasscode.isNotEmpty() && modeActive) {
            // If the remote setting is off while the other three conditions hold, nothing is shown
            // and unregister is not called either.
            if (displayBatterySaverNotification) {
                batterySaverNotificationPresenter.showWarning()
            }
        } else {
            batterySaverNotificationPresenter.unregister()
        }
    }
}
