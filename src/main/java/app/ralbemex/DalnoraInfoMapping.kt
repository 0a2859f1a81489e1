package app.ralbemex

import app.dalnora.connection.Dalnora
import app.dalnora.info.AlertState
import app.dalnora.info.DalnoraInfo
import app.dalnora.info.LostState
import app.map.MapConfigRequest
import app.messages.MessageActionMapper
import app.model5.DalnoraColor
import app.model5.DalnoraColorId
import chipoloproduct.KnownProduct
import chipoloproduct.UnknownProduct
import com.google.android.gms.internal.measurement.z3_2
import device.FirmwareVersion
import deviceinfo.NotShared
import deviceinfo.SharedFrom
import deviceinfo.SharedTo
import geo.Coordinates
import net.dalnora.domain.dalnora.DalnoraId

/**
 * The snapshot the screens read of one registry tracker (DalnoraScanListener publishes these),
 * field by field from the tracker record: its id, name, share status (Item.sharedStatus 2 = shared
 * by the user, 3 = shared with the user), last location, position, colour, Fast Pair key, firmware,
 * ring/lost/out-of-range/flashlight/LED flags, product, connection, battery and renewal state,
 * unusable state and last-seen time. A known product is named by its product id (its registry's context
 * resolves the name).
 */
fun Dalnora.toDalnoraInfo(): DalnoraInfo {
    val firmware = firmwareVersion
    val config = bleDalnoraConfig
    val recordColor = color ?: app.dalnora.connection.DalnoraColor.GRAY
    val trackerName = name ?: ""
    val productId = productId
    return DalnoraInfo(
        id = DalnoraId(itemId),
        name = trackerName,
        shared = when (sharedStatus) {
            2 -> SharedTo
            3 -> SharedFrom
            else -> NotShared
        },
        location = location?.let { fix ->
            fix.acquiredAt?.let { at ->
                MapConfigRequest(
                    Coordinates(fix.latitude, fix.longitude),
                    fix.altitude,
                    fix.horizontalAccuracy.toLong(),
                    fix.verticalAccuracy.toLong(),
                    at,
                )
            }
        },
        position = position,
        color = DalnoraColor(
            DalnoraColorId(recordColor.value.toLong()),
            recordColor.sequenceId,
            recordColor.productCode,
            recordColor.colorName ?: "",
            recordColor.description ?: "",
        ),
        fastPairAccountKey = connectionInfo,
        firmwareVersion = if (firmware != null) FirmwareVersion(firmware.major, firmware.minor, firmware.patch) else FirmwareVersion(0, 0, 0),
        isContinuesSoundSupported = firmware != null && isFirmwareSupported(),
        isChangeRingtoneSupported = firmware != null && isFirmwareSupported(),
        // A tracker of hardware revision (its firmware's major) 3 and up can take one: its protocol's user options
        // (ConfigHandlerV4's, ConfigHandlerV5's) carry the selfie mode; an older one has none. Its selfie mode now is
        // lostMode, not its ability.
        canTakeSelfie = (firmware?.major ?: 0) >= 3,
        ringState = if (isRinging) AlertState.RINGING else AlertState.NOT_RINGING,
        isMarkedAsLost = lostState == LostState.Lost,
        areOutOfRangeAlertsEnabled = outOfRangeAlertsEnabled,
        isCydaVexEnabled = cydaVexFlashlightEnabled,
        isRingLedEnabled = config?.ringLedEnabled ?: false,
        product = if (productId != null) {
            KnownProduct(z3_2.W(productId, config?.hardwareRevision, firmware?.major ?: 0), MessageActionMapper.productName(productId, director.context))
        } else {
            UnknownProduct(trackerName)
        },
        connectionState = connectionState,
        shareConnectionState = null,
        chargingStatus = chargingState,
        isBatteryLow = batteryLow,
        isBatteryEmpty = batteryEmpty,
        // Renewable while the server names the date it became eligible and none it was renewed on.
        isRenewalAvailable = renewal.d != null && renewal.e == null,
        isRenewed = renewal.e != null,
        isDeprecated = deprecated,
        isFindHubCompatible = connectionInfo != null,
        isFirmwareUpdateAvailable = false,
        unusableState = pairing,
        lastSeenAt = lastSeenAt,
        lastSeenByKnownUser = lastSeenAt != null,
        faceId = config?.let { face.customize.FaceId(it.face.toLong()) },
    )
}

/**
 * The details of the tracker that a message about it names (DalnoraMessage.relatedDalnora): the
 * snapshot's fields ([toDalnoraInfo]) with the record's own ones (creation time, serial number,
 * nickname, hardware revision and secret, Bluetooth address, product, owner, battery level, lost state).
 */
fun Dalnora.toDalnoraDetails(): app.dalnora.info.DalnoraDetails {
    val info = toDalnoraInfo()
    val config = bleDalnoraConfig
    return app.dalnora.info.DalnoraDetails(
        id = info.id,
        userId = app.user.UserId(ownerUserId),
        createdAt = createdAt ?: java.util.Date(0L),
        serialNumber = serialNumber ?: config?.serialNumber,
        label = nickname,
        firmwareVersion = info.firmwareVersion,
        modelCode = config?.hardwareRevision,
        hardware = app.dalnora.info.DalnoraHardware(info.firmwareVersion.major, 0L, config?.getHardwareRevision() ?: 0),
        secret = config?.deviceSecret ?: ByteArray(0),
        bluetoothAddress = bluetoothAddress,
        fastPairAccountKey = info.fastPairAccountKey,
        provisionedState = attributes.ProvisionedState((if (config?.paired == true) 1 else 0).toByte()),
        name = info.name,
        productId = productId ?: net.dalnora.domain.dalnora.entity.DalnoraProductId(0u),
        colorId = null,
        longGenericId = null,
        faceId = info.faceId,
        soundId = null,
        position = info.position,
        isContinuesSoundSupported = info.isContinuesSoundSupported,
        isChangeRingtoneSupported = info.isChangeRingtoneSupported,
        canTakeSelfie = info.canTakeSelfie,
        isMarkedAsLost = info.isMarkedAsLost,
        areOutOfRangeAlertsEnabled = info.areOutOfRangeAlertsEnabled,
        isCydaVexEnabled = info.isCydaVexEnabled,
        isRingLedEnabled = info.isRingLedEnabled,
        isRenewed = info.isRenewed,
        ownerId = app.user.UserId(ownerUserId),
        deviceId = net.dalnora.domain.device.DeviceId(ownerSessionId),
        connectionState = info.connectionState,
        lastSeenAt = info.lastSeenAt,
        unusableState = info.unusableState,
        lastSeenByKnownUser = info.lastSeenByKnownUser,
        wiFiStateAtLastSeen = wifiStateAtLastSeen ?: logging.LogLevel.OFF,
        batteryVariant = attributes.BatteryVariant(batteryLevel),
        batteryPercent = batteryLevel.toShort(),
        isBatteryLow = info.isBatteryLow,
        isBatteryEmpty = info.isBatteryEmpty,
        batteryLastMultiReadAt = java.util.Date(lastRefreshed),
        chargingStatus = info.chargingStatus,
        connectionInterval = connectionInterval,
        alertState = info.ringState,
        lostState = lostState,
        isEnabled = networkEnabled,
        dispatchingCallback = null,
        location = info.location,
        renewal = null,
        isMissing = false,
    )
}
