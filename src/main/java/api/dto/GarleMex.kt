/*
 * Bundles the device values listed below into one immutable object that also implements EventKind.
 * pushToken and data default to null, but location has no default and must always be passed, even
 * when it is null.
 */
package api.dto

import kotlinx.serialization.KSerializer

import android.os.Build
import app.net.model.NetDeviceData
import app.net.model.NetLocation
import kotlinx.serialization.Serializable

/**
 * The phone's full parameters in UpdateDeviceRequest (UpdateDeviceRequest.FullDeviceParameters),
 * written by FullDeviceParametersSerializer. Property names follow its wire keys.
 */
@Serializable(with = FullDeviceParametersSerializer::class)
class GarleMex(
    val osVersion: String,
    val lang: String,
    val pushToken: String? = null,
    val batteryLevel: Int,
    val uiDarkMode: Int,
    val appVersion: Int,
    val manufacturer: String,
    val hidden: Int,
    val data: NetDeviceData? = null,
    val location: NetLocation?,
) : EventKind {
    /**
     * Overload for callers that omit manufacturer: it fills that slot from
     * android.os.Build.MANUFACTURER, the running device. Here pushToken and data have no defaults,
     * so every argument must be given.
     */
    constructor(
        osVersion: String,
        lang: String,
        pushToken: String?,
        batteryLevel: Int,
        uiDarkMode: Int,
        appVersion: Int,
        hidden: Int,
        data: NetDeviceData?,
        location: NetLocation?,
    ) : this(osVersion, lang, pushToken, batteryLevel, uiDarkMode, appVersion, Build.MANUFACTURER, hidden, data, location)

    companion object {

        fun serializer(): KSerializer<GarleMex> = FullDeviceParametersSerializer

    }
}
