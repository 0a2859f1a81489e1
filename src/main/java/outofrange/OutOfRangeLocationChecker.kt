/*
 * Decides when the phone has moved significantly away from a tracker's last known location.
 * checkOutOfRange resets the per-check state and runs evaluateLocation. That first waits up to 30
 * seconds for tracker data, falling back to a phone location from the location repository. It then
 * calls monitorDistance, which wakes on alarms with growing gaps and compares a fresh phone
 * location against the tracker location. Outcomes reach callers as LocationCheckResult and,
 * through updateStatus, as the unavailable flag and stateListener.
 */
package outofrange

import alarms.AlarmHelper
import android.content.Context
import android.os.PowerManager
import com.google.android.gms.internal.measurement.y
import app.logging.AppLog
import common.distanceMeters
import app.map.MapConfigRequest
import kotlin.coroutines.resume
import kotlin.math.min
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import locating.LocationRepository
import app.dalnora.actions.TrackerRequestFactory
import net.dalnora.domain.dalnora.DalnoraId
import positioning.age

/**
 * Minutes between alarm wakes, indexed by checkCount; once the end is reached the last entry
 * repeats, so the fourth wait is 3 minutes and the tenth and later waits are 34.
 */
private val ALARM_INTERVALS = listOf(1, 1, 2, 3, 5, 8, 13, 21, 34).map { it.minutes }

class OutOfRangeLocationChecker(
    private val context: Context,
    private val trackerRepository: TrackerRequestFactory,
    private val locationRepository: LocationRepository,
    private val dalnoraId: DalnoraId,
    private val logSanitizer: LogSanitizer,
    /** Meters the phone must move away from the tracker's location, beyond both accuracies. */
    private val locationNetDistanceThreshold: Long,
    private val lessAccurateLocationAgeThreshold: Duration,
    limitLastLocationAge: Boolean,
) {
    /** Whether the tracker's location (not only its last-seen time) is awaited; see checkOutOfRange. */
    private var lastSeenValid: Boolean = limitLastLocationAge

    private val timeout = 30.seconds
    private var fallbackLocation: MapConfigRequest? = null
    private var alarmHelper: AlarmHelper? = null
    /**
     * Index into ALARM_INTERVALS; reset to 0 by each checkOutOfRange and capped at the last index
     * by monitorDistance.
     */
    var checkCount = 0
    /**
     * Null until a check settles; true whenever a location could not be obtained, false once a
     * significant move is found.
     */
    var unavailable: Boolean? = null
        private set
    var stateListener: ((Boolean) -> Unit)? = null
    /**
     * Shared by refreshTrackerData and monitorDistance, each pairing its acquire with a release in
     * a finally block; stays null when the system service is unavailable.
     */
    private val wakeLock = context.getSystemService(PowerManager::class.java)
        ?.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "tracker:out_of_range_location_checker")

    /**
     * Suspends until the tracker details carry a location, or only a last-seen time when
     * lastSeenValid is false; the emitted value is discarded, only its arrival matters.
     */
    suspend fun refreshTrackerData() {
        try {
            wakeLock?.acquire()
            if (lastSeenValid) {
                trackerRepository.observeDalnora(dalnoraId).first { details ->
                    details?.location != null
                }
            } else {
                trackerRepository.observeDalnora(dalnoraId).first { details ->
                    details?.lastSeenAt != null
                }
            }
        } finally {
            wakeLock?.release()
        }
    }

    suspend fun checkOutOfRange(): LocationCheckResult {
        checkCount = 0
        fallbackLocation = null
        unavailable = null
        // Created per check so monitorDistance can schedule alarms; the finally block cancels it,
        // so no alarm outlives the check, even on cancellation or exception.
        alarmHelper = AlarmHelper(context, "net.dalnora.app.outofrange.LocationChecker")
        return try {
            evaluateLocation()
        } finally {
            alarmHelper?.cancel()
            alarmHelper = null
            // From here on, every later check waits for a full tracker location, whatever
            // limitLastLocationAge was.
            lastSeenValid = true
        }
    }

    suspend fun evaluateLocation(): LocationCheckResult {
        // Null means the 30-second timeout expired before refreshTrackerData returned.
        val locationFound = withTimeoutOrNull(timeout) {
            refreshTrackerData()
            true
        }
        if (locationFound != true) {
            log("Did not get a valid location of Tracker (in time).")
            // If only a last-seen time was awaited and even that did not arrive, there is nothing
            // to fall back on.
            if (!lastSeenValid) {
                log("Last seen is not valid so we can't do anything at this time. Giving up.")
                updateStatus(true)
                return LocationCheckResult.UNAVAILABLE
            }
            // The fallback then stands in for the tracker's own location in getLastKnownLocation
            // for the rest of this check.
            getLessAccurateLocation()?.let {
                log("Got a less accurate location of Tracker.")
                fallbackLocation = it
            } ?: run {
                log("Did not even get a less accurate location of Tracker. Giving up.")
                updateStatus(true)
                return LocationCheckResult.UNAVAILABLE
            }
        }
        log("Got a location of Tracker. Checking for changes.")
        // Loops until a significant move is found, so after this point the check ends only with
        // CHANGED or by cancellation or exception.
        monitorDistance()
        log("Got significant location change for Tracker.")
        updateStatus(false)
        return LocationCheckResult.CHANGED
    }

    suspend fun getLessAccurateLocation(): MapConfigRequest? {
        // Returns null without querying the phone location when the tracker has no details or no
        // last-seen time.
        val last = trackerRepository.observeDalnora(dalnoraId).first()?.lastSeenAt?.let { y(it) }
            ?: return null
        log("Trying to get a less accurate location of Tracker.")
        return withTimeoutOrNull(lessAccurateLocationAgeThreshold) {
            locationRepository.getLocation()
                .first { location ->
                    location != null && location.timestamp.time.milliseconds >= last
                }
        }
    }

    suspend fun getLastKnownLocation(): MapConfigRequest? {
        // A fallback found in this check takes precedence over the tracker's stored location.
        fallbackLocation?.let {
            return it
        }

        return trackerRepository.observeDalnora(dalnoraId).first()?.location
    }

    private fun log(message: String) {
        if (AppLog.isLoggable(3)) {
            AppLog.log(3, logSanitizer.sanitize(message), null)
        }
    }

    /**
     * Stores the flag before notifying, so a listener reading unavailable sees the new value.
     */
    private fun updateStatus(unavailable: Boolean) {
        this.unavailable = unavailable
        stateListener?.invoke(unavailable)
    }

    suspend fun monitorDistance() {
        do {
            // Reads the interval, then advances the index: with checkCount 8 the wait is 34
            // minutes and the index stays 8.
            val alarmInterval = ALARM_INTERVALS[checkCount]
            checkCount = min(checkCount + 1, ALARM_INTERVALS.lastIndex)
            // Throws when called outside checkOutOfRange, where alarmHelper is null.
            val helper = alarmHelper ?: error("alarmHelper is null")
            val alarmDelayMillis = alarmInterval.inWholeMilliseconds
            // Suspends until the scheduled alarm fires.
            suspendCancellableCoroutine<Unit> { continuation ->
                continuation.invokeOnCancellation { helper.cancel() }
                // Cancelling the coroutine during the wait also cancels the pending alarm.
                helper.schedule({ continuation.resume(Unit) }, alarmDelayMillis)
            }
            try {
                wakeLock?.acquire()
                log("Checking location and comparing to location of Tracker.")
                // Accepts only a phone location younger than the interval just waited, so a
                // reading from before the wait is not reused; gives up after 5 minutes.
                val newLocation = withTimeoutOrNull(5.minutes) {
                    locationRepository.getLocation()
                        .first { location ->
                            location != null && location.age() < alarmInterval
                        }
                }

                val trackerLocation = getLastKnownLocation()
                val newLocationIsOutOfRange = if (newLocation != null && trackerLocation != null) {
                    // The phone location must be newer than the tracker's; an older reading never
                    // counts, however far away it is.
                    val locationIsNewer = newLocation.age()
                        .compareTo(trackerLocation.age()) < 0

                    val meters = trackerLocation.distanceMeters(newLocation)
                    // Both accuracies widen the margin: with a threshold of 100 and accuracies 20
                    // and 30, only more than 150 meters counts.
                    val distanceOver = meters > locationNetDistanceThreshold + trackerLocation.accuracy + newLocation.accuracy
                    locationIsNewer && distanceOver
                } else {
                    // A missing phone or tracker location marks the state unavailable but keeps
                    // looping; a later success sets it to false.
                    log("Location update took too long or accessing location in background was not allowed.")
                    updateStatus(true)
                    false
                }
                // Otherwise the next iteration waits the next, longer interval.
                if (newLocationIsOutOfRange) {
                    break
                }
            } finally {
                wakeLock?.release()
            }
        } while (true)
    }
}
