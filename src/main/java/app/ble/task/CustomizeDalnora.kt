/*
 * Immutable record of one Dalnora's display and settings data, from serial number, names and
 * versions to in-range alert flags and whether renaming or tag changes are allowed; it extends
 * TaskOwner.
 */
package app.ble.task

import device.FirmwareVersion
import java.util.Date

data class CustomizeDalnora(
    val displayedSerialNumber: String,
    val name: String,
    val tagNameResId: Int,
    val productName: String,
    val modelName: String,
    val createdDate: Date,
    val firmwareVersion: FirmwareVersion,
    val hardwareVersion: String?,
    val isInRangeSoundEnabled: Boolean,
    val inRangeNotificationEnabled: Boolean,
    val areInRangeAlertsSupported: Boolean,
    val isFirmwareUpdateAvailable: Boolean,
    val renameAllowed: Boolean,
    val changeTagAllowed: Boolean,
) : TaskOwner()
