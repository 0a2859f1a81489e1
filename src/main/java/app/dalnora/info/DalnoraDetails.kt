package app.dalnora.info


import app.id.LongGenericId
import app.model5.ColorId
import app.user.UserId
import devicestate.BatteryChargingState
import attributes.BatteryVariant
import devicestate.ConnectionInterval
import app.dalnora.entity.FastPairAccountKey
import device.FirmwareVersion
import attributes.ProvisionedState
import app.dalnora.entity.SerialNumber
import app.dalnora.entity.DalnoraUnusableState
import bluetooth.BluetoothAddress
import face.customize.FaceId
import logging.LogLevel
import app.map.MapConfigRequest
import map.MapLocatable
import net.dalnora.domain.dalnora.DalnoraId
import net.dalnora.domain.dalnora.entity.DalnoraProductId
import net.dalnora.domain.dalnora.entity.DalnoraSoundId
import net.dalnora.domain.device.DeviceId
import java.util.Date

// userId and batteryLastMultiReadAt are accepted but not stored.
class DalnoraDetails(
    val id: DalnoraId?,
    userId: UserId?,
    val createdAt: Date,
    val serialNumber: SerialNumber?,
    val label: String?,
    val firmwareVersion: FirmwareVersion,
    val modelCode: String?, // hardware version string ("D8", "N1"...: record hardwareVersion, BleDalnoraConfig.hardwareRevision)
    val hardware: DalnoraHardware,
    val secret: ByteArray,
    val bluetoothAddress: BluetoothAddress?,
    val fastPairAccountKey: FastPairAccountKey?,
    val provisionedState: ProvisionedState,
    val name: String,
    val productId: DalnoraProductId,
    val colorId: ColorId?,
    val longGenericId: LongGenericId?,
    val faceId: FaceId?,
    val soundId: DalnoraSoundId?,
    val position: Int,
    val isContinuesSoundSupported: Boolean,
    val isChangeRingtoneSupported: Boolean,
    val canTakeSelfie: Boolean,
    val isMarkedAsLost: Boolean,
    val areOutOfRangeAlertsEnabled: Boolean,
    val isCydaVexEnabled: Boolean,
    val isRingLedEnabled: Boolean,
    val isRenewed: Boolean,
    val ownerId: UserId?,
    val deviceId: DeviceId?,
    val connectionState: ConnectionState,
    override val lastSeenAt: Date?,
    val unusableState: DalnoraUnusableState?,
    val lastSeenByKnownUser: Boolean,
    val wiFiStateAtLastSeen: LogLevel,
    val batteryVariant: BatteryVariant,
    val batteryPercent: Short,
    val isBatteryLow: Boolean,
    val isBatteryEmpty: Boolean,
    batteryLastMultiReadAt: Date,
    val chargingStatus: BatteryChargingState,
    val connectionInterval: ConnectionInterval?,
    val alertState: AlertState?,
    val lostState: LostState,
    val isEnabled: Boolean,
    val dispatchingCallback: Any?,
    override val location: MapConfigRequest?,
    val renewal: Renewal?,
    val isMissing: Boolean,
) : MapLocatable, DescriptorProvider {

    // Satisfies DescriptorProvider by returning connectionState itself. The getter keeps no state
    // of its own, so descriptor always equals the constructor value. This is a plain class, not a
    // data class, so two instances with identical values are still unequal.
    override val descriptor: ConnectionState
        get() = connectionState

}
