package batterysaver

import android.content.Context
import app.dalnora.ui2.CallbackDispatcher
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
    val receiver = ToggleStateReceiver(context, CallbackDispatcher(3, this))

    /**
     * Shows the battery saver notification when power-save mode turns on (the first time with the
     * connection-assistant type, later ones silent, as the stored flag records), and removes it
     * when the mode turns off. The remote setting gates showing only.
     */
    internal fun onPowerSaveModeStateChanged(powerSaveMode: Boolean) {
        val store = batterySaverNotificationRepository.keyValueLocalDataSource
        val displayBatterySaverNotification = settings.displayBatterySaverNotifications()
        if (powerSaveMode) {
            // If the remote setting is off, nothing is shown and the flag is left as it is.
            if (displayBatterySaverNotification) {
                val shown = store.getBoolean("battery_saver_notification_was_displayed")
                batterySaverNotificationPresenter.showBatterySaverNotification(shown == true)
                if (shown != true) {
                    store.putBoolean("battery_saver_notification_was_displayed", true)
                }
            }
        } else {
            batterySaverNotificationPresenter.createNotificationManager().cancel(1080, null)
        }
    }
}
