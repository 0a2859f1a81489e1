/*
 * Turns registrations and installed DalnoraDetails into DeviceStatus entries, using the receiver's
 * userId, image resources and formatter; installed entries go through x3_2.K. The two lists are
 * joined with registrations first and then sorted with the comparator g_2(6). Because sortedWith
 * is stable, entries the comparator ties keep that first-then-installed order.
 */
package app.pairing.sync

import androidx.coordinatorlayout.widget.g_2
import app.dalnora.info.DalnoraDetails
import app.crashreporting.CrashReportManager
import app.device3.DeviceRegistration
import com.google.android.gms.internal.measurement.x3_2
import deviceinfo.DeviceStatus
import devicelist.toDeviceInfo

// Maps both sources to device entries and sorts the merged list.
internal suspend fun CrashReportManager.deviceListMapping(
    installedChipolos: List<DalnoraDetails>,
    deviceRegistrations: List<DeviceRegistration>,
): List<DeviceStatus> {
    val firstSourceChipolos = deviceRegistrations.map { it.toDeviceInfo(userId, dalnoraImageResources, formatter) }

    val remainingChipolos = installedChipolos.map { x3_2.K(it, dalnoraImageResources, findDalnoraImageResources, userId, formatter, dataSource) }

    return (firstSourceChipolos + remainingChipolos).sortedWith(g_2(6))
}
