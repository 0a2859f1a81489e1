/*
 * Sends a newly acquired location to the trackers owned by the current device, then to the device
 * itself. handleLocation narrows the scan results to this device's trackers. For each tracker it
 * checks that the fix time falls inside the tracker's widened sighting window. When the fix wins
 * the comparison with the stored location, it runs an UpdateLocationBlock in the tracker
 * controller's context. The device is then handled the same way if it is visible on the map.
 * isItemShared chooses the shared flag passed to each update, and the private extension properties
 * read the raw tracker record from the repository behind the scan listener.
 */
package app.devices.sync

import app.device2.TypedHolder
import app.devices.DeviceListStore
import app.devices.DeviceStateHolder
import app.devices.UpdateLocationBlock
import app.id.IdFormatter
import app.map.MapConfigRequest
import app.location.update.LocationSource
import app.location.update.LocationUpdater
import app.logging.Logger2
import app.ranges.DateRange
import app.ranges.DateRangeSource
import app.share2.ShareListPublisher
import app.timing.TimeWindows
import app.dalnora.info.DalnoraInfo as TrackerDetails
import deviceinfo.NotShared
import net.dalnora.domain.device.DeviceId
import kotlinx.coroutines.withContext
import app.ralbemex.DalnoraBleController as TrackerBleController
import app.ralbemex.DalnoraScanListener as TrackerScanListener
import app.util.AppHelpers
import app.util2.AppUtils
import net.dalnora.domain.item.ItemId
import java.util.Date
import kotlin.NoWhenBranchMatchedException

class LocationUpdateHandler(
        val locationSource: TypedHolder,
        val dalnoraQueryInteractor: TrackerScanListener,
        val dalnoraCommandsInteractor: TrackerBleController,
        val deviceQueryInteractor: DeviceListStore,
        val deviceCommandsInteractor: DeviceStateHolder,
        val shareQueryInteractor: ShareListPublisher ): LocationUpdater {
    override suspend fun handleLocation(mapConfig: MapConfigRequest, locationSource: LocationSource) {
        // Checked once and reused by every log block below, so the log strings are only built when
        // level 3 is enabled.
        val isLoggable = Logger2.isLoggable(3)
        if (isLoggable) {
            val acquiredAt = mapConfig.acquiredAt.toString()
            val accuracy = IdFormatter.format(mapConfig.accuracy)
            val sb = StringBuilder()
            sb.append("Dispatching new location to items: [acquiredAt: ")
            sb.append(acquiredAt)
            sb.append("], ")
            sb.append("accuracy: ")
            sb.append(accuracy)
            sb.append("], source: ")
            sb.append(locationSource)
            Logger2.logWithCaller(3, sb.toString(), null)
        }
        // Without a device id there is no owner to match, so neither the trackers nor the device
        // are updated.
        val deviceId = this.locationSource.getDeviceId()
        if (deviceId == null) {
            return
        }
        val deviceIdentifier = deviceId
        val results: MutableList<TrackerDetails> = this.dalnoraQueryInteractor.buildScanResults()
        val list: MutableList<TrackerDetails> = ArrayList()
        for (candidate in results)
        {
            // Keeps trackers owned by this device, and a connected tracker only when it is shared.
            // A tracker with no stored record has a null owner, which never equals the non-null
            // id, so it is dropped.
            if (candidate.ownerDeviceId != deviceIdentifier || (AppHelpers.isConnected(candidate) && !candidate.isShared)) {
                continue
            }
            list.add(candidate)
        }
        for (region in list)
        {
            val lastSeenRange = region.lastSeenRange
            val last = AppHelpers.isConnected(region)
            // A connected item is treated as seen from its first sighting until now.
            val activeRange: DateRangeSource? = if (last) {
                // A connected tracker with no known first sighting gets a null range and is
                // skipped below.
                val dateLastSeen = lastSeenRange?.start() as Date?
                if (dateLastSeen != null) {
                    DateRange(dateLastSeen, Date())
                } else {
                    null
                }
            } else {
                lastSeenRange
            }
            if (activeRange == null) {
                continue
            }
            // The same window is applied negated to the start and, for trackers that are not
            // connected, positively to the end.
            val now = TimeWindows.WINDOW
            // The sighting range widened by the time window on both sides (up to now when connected).
            val range: DateRange? = if (lastSeenRange == null) {
                null
            } else if (last) {
                val firstTimePreviousWindow = com.google.android.gms.location.b_2.i0(-now, lastSeenRange.start() as Date)
                val lastTimeActualWindow = Date()
                DateRange(firstTimePreviousWindow, lastTimeActualWindow)
            } else {
                val firstTimePreviousWindow = com.google.android.gms.location.b_2.i0(-now, lastSeenRange.start() as Date)
                val lastTimeActualWindow = com.google.android.gms.location.b_2.i0(now, lastSeenRange.end() as Date)
                DateRange(firstTimePreviousWindow, lastTimeActualWindow)
            }
            if (range == null) {
                continue
            }
            val time = mapConfig.acquiredAt
            // Both bounds are inclusive. For a range of 10:00 to 12:00, a fix at 12:00 passes and
            // one at 12:01 skips the tracker.
            val inRange = time >= range.lower as Date && time <= range.upper as Date
            // The reference time for the comparison is the time of this call for a connected
            // tracker, otherwise the end of the last sighting.
            val obtainObj = activeRange.end() as Date
            if (!inRange) {
                continue
            }
            val otherLocation = region.location
            // A tracker with no stored location always takes the new fix.
            if (otherLocation == null || AppUtils.isBetterLocation(
                            mapConfig,
                            otherLocation,
                            obtainObj
                    )
            ) {
                if (isLoggable) {
                    val logString = region.fastPairAccountKey
                    val drawable = region.name
                    val stringBuilder = StringBuilder()
                    stringBuilder.append("New location preferred for Tagster [")
                    stringBuilder.append(logString)
                    stringBuilder.append(", ")
                    stringBuilder.append(drawable)
                    stringBuilder.append("].")
                    Logger2.logWithCaller(3, stringBuilder.toString(), null)
                }
                val itemId = region.id
                // Ordinal 3 makes this read the whole share list again for every tracker that is
                // updated.
                val itemShared = isItemShared(itemId, locationSource)
                // withContext suspends until the update block finishes, so trackers are updated
                // one after another in scan-result order before the device is considered.
                withContext(
                    this.dalnoraCommandsInteractor.mainScope,
                    UpdateLocationBlock(this.dalnoraCommandsInteractor, itemId, itemShared, mapConfig, null, 2)
                )
            }
        }
        // This runs after the tracker loop whatever its outcome, including when no tracker
        // matched.
        val device = this.deviceQueryInteractor.getDevice(deviceIdentifier)
        if (device != null && device.isVisibleOnMap) {
            val lastKnownLocation3 = device.location
            // Unlike the trackers, the device compares against the current time and has no
            // sighting-window check.
            if (lastKnownLocation3 == null || AppUtils.isBetterLocation(
                            mapConfig,
                            lastKnownLocation3,
                            Date()
                    )) {
                if (isLoggable) {
                    Logger2.logWithCaller(3, "New location better for current Device.", null)
                }
                val deviceIdObj = device.deviceId
                val itemShared1 = this.isItemShared(deviceIdObj, locationSource)
                // The device update uses the state holder's own context, not the tracker
                // controller's mainScope.
                withContext(this.deviceCommandsInteractor.second, UpdateLocationBlock(this.deviceCommandsInteractor, deviceIdObj, itemShared1, mapConfig, null, 0))
            }
        }
    }

    /**
     * An ordinal outside 0 to 3 throws, and that aborts handleLocation partway through, after any
     * earlier updates have already run.
     */
    fun isItemShared(id: ItemId, locationSource: LocationSource): Boolean {
        // Sources with ordinal 0 to 2 always qualify; ordinal 3 only for items found among the shares.
        when (locationSource.ordinal) {
            0, 1, 2 -> {
                return true
            }
            3 -> {
                val list = this.shareQueryInteractor.collectShares()
                // An empty share list gives false, so the update is marked not shared.
                return list.any {
                    it.itemId == id
                }
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }

    /** The raw dalnora behind a scan result, from the registry the scan results are built from. */
    private val TrackerDetails.stored
        get() = dalnoraQueryInteractor.director.dalnoraRepository.getDalnora(id.longId)

    /** The phone (device) that owns the dalnora: the owner session's device id. */
    private val TrackerDetails.ownerDeviceId: DeviceId?
        get() = stored?.let { DeviceId(it.ownerSessionId) }

    /** Shared from or to someone. */
    private val TrackerDetails.isShared: Boolean
        get() = shared != NotShared

    /** The span the dalnora was last seen nearby (first to last sighting), if known. */
    private val TrackerDetails.lastSeenRange: DateRange?
        get() = stored?.nearbyTimespan?.let { DateRange(it.lower as Date, it.upper as Date) }
}
