package app.devicedetail

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.device3.DeviceRegistration
import app.devices.DeviceListStore
import app.devices.DeviceStateHolder
import details.Owns
import details.SharedWithMe
import deviceinfo.NotShared
import deviceinfo.SharedFrom
import io.ktor.client.call.body
import io.ktor.client.request.post
import java.util.Locale
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import net.dalnora.domain.device.DeviceId

/**
 * State of the device detail screen (DeviceDetailFragment): the details of one of the user's
 * devices, read from the device list ([deviceQuery], the account's registered devices kept by the
 * DeviceManager), and the device's remote ring over the device network API of [deviceCommands].
 */
class DeviceDetailViewModel(
    val deviceQuery: DeviceListStore,
    val deviceCommands: DeviceStateHolder,
) : ViewModel() {

    /** The shown device's details; nothing is posted while the device is unknown. */
    val deviceDetails = MutableLiveData<DeviceDetailsState>()

    /** Posted once the details are first loaded: the host's map then starts. */
    val scanStart = MutableLiveData<Unit>()

    /** The map mode for the shown device. */
    val modeSource = MapModeSource()

    /** The referral page, opened by the menu's referral row. */
    @JvmField
    val referralLauncher = app.mainscreen.ReferralLinkHolder(viewModelScope) { app.social.LinkTarget.REFERRAL.url }

    /** The ring started last from the ring button; a new ring cancels it. */
    var ringJob: Job? = null

    /** The result of the last ring request: true when the server accepted it. */
    val ringResult = MutableLiveData<Boolean>()

    /** The locale the details were read for. */
    var locale: Locale? = null

    private var deviceId: DeviceId? = null

    /** Reads the device once from the device list and shows it. */
    suspend fun fetchData(deviceId: DeviceId, locale: Locale) {
        this.deviceId = deviceId
        this.locale = locale
        deviceQuery.getDevice(deviceId)?.let { show(it) }
        scanStart.value = Unit
    }

    /** Shows every later state of the device as the device list republishes it. */
    suspend fun observeData(deviceId: DeviceId, locale: Locale) {
        this.deviceId = deviceId
        this.locale = locale
        deviceQuery.devicesState.collect { devices ->
            devices.firstOrNull { it.deviceId == deviceId }?.let { show(it) }
        }
    }

    /**
     * Asks the server to ring the shown device: POST "user/{id}/device/{deviceId}/ring" for the
     * signed-in user, as the other device requests ("user/{id}/device/{deviceId}/...") are made.
     */
    suspend fun ringDevice() {
        val id = deviceId ?: return
        val userId = deviceQuery.director.session.userId
        val api = deviceCommands.settings
        val rung = withContext(api.device) {
            try {
                api.status.getClient().post("user/$userId/device/${id.longId}/ring").body<Unit>()
                true
            } catch (throwable: Throwable) {
                false
            }
        }
        ringResult.value = rung
    }

    private fun show(registration: DeviceRegistration) {
        // A device registered by another account is one shared with the user.
        val mine = registration.owner.value == deviceQuery.director.session.userId
        val device = DetailDevice(
            id = registration.deviceId,
            name = registration.name,
            location = registration.location,
            position = registration.position,
            shared = if (mine) NotShared else SharedFrom,
            state = if (mine) Owns else SharedWithMe,
        )
        deviceDetails.value = DeviceDetailsState(device, registration.model, registration.osName)
        modeSource.mode.value = registration.location != null
    }
}
