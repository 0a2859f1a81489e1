/*
 * Gathers one tracker's state into a single immutable value: identity and name, sharing, map
 * location, list position, look, capabilities, ring and alert settings, connection, battery,
 * renewal, firmware and last sighting. By overriding id, name, shared, location, position and
 * lastSeenAt, it serves as a DeviceStatus and a MapLocatable. Its DescriptorProvider role is met
 * by the descriptor getter.
 */
package app.dalnora.info

import app.model5.DalnoraColor
import deviceinfo.ShareState
import devicestate.BatteryChargingState
import app.dalnora.entity.FastPairAccountKey
import device.FirmwareVersion
import chipoloproduct.DalnoraProduct
import app.dalnora.entity.DalnoraUnusableState
import deviceinfo.DeviceStatus
import app.map.MapConfigRequest
import map.MapLocatable
import net.dalnora.domain.dalnora.DalnoraId
import java.util.Date

/**
 * Equality, hashCode and copy cover every constructor property, faceId included. descriptor is
 * declared in the body, so it plays no part in them. It still always matches connectionState,
 * since it only reads that property.
 */
data class DalnoraInfo(
    override val id: DalnoraId,
    override val name: String,
    override val shared: ShareState,
    override val location: MapConfigRequest?,
    override val position: Int,
    val color: DalnoraColor,
    val fastPairAccountKey: FastPairAccountKey?,
    val firmwareVersion: FirmwareVersion,
    val isContinuesSoundSupported: Boolean,
    val isChangeRingtoneSupported: Boolean,
    val canTakeSelfie: Boolean,
    val ringState: AlertState,
    val isMarkedAsLost: Boolean,
    val areOutOfRangeAlertsEnabled: Boolean,
    val isCydaVexEnabled: Boolean,
    val isRingLedEnabled: Boolean,
    val product: DalnoraProduct,
    val connectionState: ConnectionState,
    val shareConnectionState: ShareConnectionState?,
    val chargingStatus: BatteryChargingState,
    val isBatteryLow: Boolean,
    val isBatteryEmpty: Boolean,
    val isRenewalAvailable: Boolean,
    val isRenewed: Boolean,
    val isDeprecated: Boolean,
    val isFindHubCompatible: Boolean,
    val isFirmwareUpdateAvailable: Boolean,
    val unusableState: DalnoraUnusableState?,
    override val lastSeenAt: Date?,
    val lastSeenByKnownUser: Boolean,
    /** The tracker's face (its look, logo and ringtone); null when not known. */
    val faceId: face.customize.FaceId? = null,
) : DeviceStatus, MapLocatable, DescriptorProvider {

    /**
     * Mirrors connectionState, the same way DalnoraDetails does, so both types expose the same
     * descriptor.
     */
    override val descriptor: ConnectionState
        get() = connectionState

}
