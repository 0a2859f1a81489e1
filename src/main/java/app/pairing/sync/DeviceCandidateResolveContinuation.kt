/*
 * Produces a live list of Item, one per entry in deviceStatuses and in the same order. Each
 * device's address flow from holder.arg2 is paired with a location flow, which comes from
 * holder.arg3 only for DalnoraInfo entries. All the per-device flows are then combined again, so
 * any single change re-emits the whole list.
 */
package app.pairing.sync

import app.dalnora.info.DalnoraInfo
import app.holder2.TaggedHolder
import deviceinfo.DeviceStatus
import java.util.Locale
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

// Combines the address and location flows of every device into one list of items.
internal suspend fun FlowCollector<List<Item>>.resolveDeviceCandidates(
    deviceStatuses: List<DeviceStatus>,
    holder: TaggedHolder,
    locale: Locale,
) {
    // emitAll keeps collecting until the combined flow completes, so this call stays suspended as
    // long as any per-device flow keeps running.
    emitAll(
        combine(
            deviceStatuses.map { deviceStatus ->
                combine(
                    holder.arg2.getAddress(
                        deviceStatus,
                        locale,
                    ),
                    if (deviceStatus is DalnoraInfo) {
                        // For a DalnoraInfo, a null location marks the item invalid; other devices
                        // never are.
                        holder.arg3.observeLocation(deviceStatus.id)
                    } else {
                        // This flow completes after one null, but combine keeps its last value, so
                        // these items still update whenever their address changes.
                        flowOf(null)
                    },
                ) { locationAddressText, locationInfo ->
                    Item(
                        deviceInfo = deviceStatus,
                        locationAddressText = locationAddressText,
                        locationInfo = locationInfo,
                        isInvalidLocationInfo = deviceStatus is DalnoraInfo && locationInfo == null,
                    ) { connectDevice ->
                        holder.emitEvent(connectDevice)
                    }
                }
            },
        ) {
            // The array combine supplies follows the order of deviceStatuses.
            it.toList()
        },
    )
}
