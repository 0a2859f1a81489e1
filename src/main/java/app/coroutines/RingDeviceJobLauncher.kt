package app.coroutines

import app.message.update.UnusableMessageUpdateScope
import io.ktor.client.request.delete
import io.ktor.http.isSuccess
import kotlinx.coroutines.CoroutineScope
import net.dalnora.domain.message.MessageId
import kotlin.coroutines.Continuation

/**
 * A merged suspend block: [kind] picks what it runs on [captured] (and [arg]). Callers build it as
 * (captured, arg, null, kind) or (captured, null, kind).
 *
 * Kind 29: the Dalnora-unusable message maintainer runs it on its commands interactor with the id
 * of a message that is still stored while the Dalnora is no longer unusable; the stored message is
 * deleted.
 * Kind 20: CustomizeDeviceFragment runs it on its view model with the id of the device the screen
 * shows; the device is looked up in the user's list (the device commands' manager, third slot of
 * the view model's holder), kept as the view model's currentDevice, and its name is shown.
 * Kind 21: CustomizeDeviceResultListener runs it on the view model with the shown device once its
 * removal is confirmed: a device shared with the user leaves its share (the share commands, as a
 * shared dalnora does), one of the user's own is deleted from the account (the device requests'
 * path, user/{id}/device/{id}); removed, it leaves the device list and the screen closes, else the
 * screen shows its network error.
 * Kinds 6 and 26 (TagFlowCollector, PredictiveBackHandler) are not written here yet.
 */
class RingDeviceJobLauncher(
    @JvmField val captured: Any?,
    @JvmField val arg: Any?,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
    @JvmField val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    constructor(captured: Any?, continuation: Continuation<*>?, kind: Int) : this(captured, null, continuation, kind)

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            29 -> (captured as UnusableMessageUpdateScope).datasource.deleteById(arg as MessageId)
            20 -> {
                val viewModel = captured as app.devicesettings.DeviceSettingsViewModel
                val deviceId = arg as net.dalnora.domain.device.DeviceId
                val commands = viewModel.settingsRepository.third as app.devices.DeviceStateHolder
                val device = commands.manager.dalnoraRepository.getDevice(deviceId.longId) ?: return
                // The device the screen's rename and removal act on: its id, name and share (Item.sharedStatus 2 shared by
                // the user, 3 shared with the user), its place in the list, this phone's own type, and its appearance.
                viewModel.currentDevice = app.device3.DeviceInfo(
                    deviceId,
                    device.name ?: "",
                    when (device.sharedStatus) {
                        2 -> deviceinfo.SharedTo
                        3 -> deviceinfo.SharedFrom
                        else -> deviceinfo.NotShared
                    },
                    null,
                    device.position,
                    deviceinfo.OwnLocation,
                    app.device3.UiTheme.entries.firstOrNull { it.themeId == device.uiTheme } ?: app.device3.UiTheme.SYSTEM,
                    false,
                    null,
                )
                viewModel.mutableName.k(app.devicesettings.DeviceNameChange(deviceId, device.name ?: ""))
            }
            21 -> {
                val viewModel = captured as app.devicesettings.DeviceSettingsViewModel
                val device = arg as app.device3.DeviceInfo
                val commands = viewModel.settingsRepository.third as app.devices.DeviceStateHolder
                val manager = commands.manager
                val userId = manager.session.userId
                val removed = if (device.shared is deviceinfo.SharedFrom) {
                    val component = (manager.context.applicationContext as net.dalnora.app.MainApplication).component as app.component.AppComponent
                    val shares = component.shareCommandsInteractorProvider.get() as app.share2.ShareDeleter
                    val share = shares.director.shares.values.mapNotNull { com.google.android.gms.internal.measurement.b5_2.X(it) }
                        .firstOrNull { it.itemId == device.id && it.recipientId.value == userId }
                    share != null && shares.deleteShare(app.user.UserId(userId), share.id) is api.ApiResultSuccess
                } else {
                    val api = commands.settings
                    kotlinx.coroutines.withContext(api.device) {
                        try {
                            api.status.getClient().delete("user/$userId/device/${device.id.longId}").status.isSuccess()
                        } catch (e: Exception) {
                            false
                        }
                    }
                }
                if (removed) {
                    manager.dalnoraRepository.removeDevice(device.id.longId)
                    (manager.deviceUpdater.bus as org.greenrobot.eventbus.EventBus).post(events.DeviceRemovedEvent())
                    viewModel.mutableName.k(app.devicesettings.CloseScreenState)
                } else {
                    viewModel.mutableAlert.k(true)
                }
            }
            else -> throw IllegalArgumentException("Unknown kind: $kind")
        }
    }
}
