/*
 * An immutable snapshot of one Dalnora's device state: its naming, connection, appearance, charger
 * and feature flags. Nullable fields mark values that may be absent.
 */
package app.dalnora.detail2

import app.model5.DalnoraColor
import com.google.android.gms.internal.measurement.g4_2
import app.dalnora.info.ConnectionState
import o00.DalnoraIcon
import model.ChargerType
import app.dalnora.entity.FastPairAccountKey

/**
 * As a data class, its equality, hashCode and copy cover all thirteen fields.
 */
data class Idle(
    val name: String,
    val productName: String?,
    val isCydaVexEnabled: Boolean,
    val areOutOfRangeAlertsEnabled: Boolean,
    val connectionState: ConnectionState?,
    val dalnoraColor: DalnoraColor,
    val dalnoraIcon: DalnoraIcon,
    val fastPairAccountKey: FastPairAccountKey?,
    val isFirmwareUpdateAvailable: Boolean,
    val dalnoraInfoNotice: g4_2?,
    val chargerType: ChargerType?,
    val isRingLedEnabled: Boolean?,
    val changeTagAllowed: Boolean
) : DeviceState
