package api.dto

import android.os.Build
import app.net.model.NetDeviceData
import app.net.model.NetLocation
import kotlinx.serialization.Serializable

@Serializable
class GarleMex(
    val osVersion: String,
    val lang: String,
    val appBuild: String? = null,
    val screenWidth: Int,
    val screenHeight: Int,
    val screenDensity: Int,
    val manufacturer: String,
    val versionCode: Int,
    val networkInfo: NetDeviceData? = null,
    val location: NetLocation?,
) : EventKind {
    /**
     * Fills manufacturer from Build.MANUFACTURER. location has no default, so callers must still
     * pass it, even as null.
     */
    constructor(
        osVersion: String,
        lang: String,
        appBuild: String?,
        screenWidth: Int,
        screenHeight: Int,
        screenDensity: Int,
        versionCode: Int,
        networkInfo: NetDeviceData?,
        location: NetLocation?,
    ) : this(osVersion, lang, appBuild, screenWidth, screenHeight, screenDensity, Build.MANUFACTURER, versionCode, networkInfo, location)

    companion object
}
