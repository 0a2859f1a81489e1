/*
 * Builds an OutOfRangeSession for one device by combining the injected scanners, repositories,
 * sensors and reporters with per-device pieces. A single LogSanitizer, built from the device and
 * 2, is shared by the Wi-Fi holder, the location checker, the distance holder and the session, so
 * all of their logs are cleaned the same way. The location checker takes its distance and age
 * thresholds from the configuration, and receives lastSeenValidForLocation as
 * limitLastLocationAge.
 */
package outofrange

import android.content.Context
import app.bluetooth.DalnoraScanner
import app.dalnora.actions.TrackerRequestFactory as DalnoraRequestFactory
import app.dalnora.actions.DalnoraUpdater
import app.steps.StepCounter
import checks.SourceHolder
import locating.LocationRepository
import motion.MotionSensor
import reporting.OutOfRangeReporter
import wifi.ScannerFactory

class OutOfRangeCheckFactory(
    private val context: Context,
    private val wiFiStore: DalnoraRequestFactory,
    private val scannerFactory: ScannerFactory,
    private val scheduler: DalnoraScanner,
    private val analytics: OutOfRangeReporter,
    private val sensorStore: LocationRepository,
    private val motionSensor: MotionSensor,
    private val distanceProvider: StepCounter,
    private val bleRegistry: DalnoraUpdater,
    private val beaconRegistry: DalnoraUpdater,
) {
    fun create(
        dalnora: OutOfRangeDalnora,
        config: OutOfRangeConfiguration,
        lastSeenValidForLocation: Boolean,
        wiFiFirstCheckRule: ScanTrigger,
    ): OutOfRangeSession {
        val logSanitizer = LogSanitizer(dalnora, 2)

        // The Wi-Fi holder gets the scanner factory and the first-check rule, while the distance
        // holder below gets only the step counter.
        val scanner = SourceHolder(
            factory = scannerFactory,
            wifiFirstCheckRule = wiFiFirstCheckRule,
            logSanitizer = logSanitizer
        )
        // Each call makes a new session with new holders and a new checker. The motion sensor,
        // scheduler, reporter and registries are the same injected instances every time.
        return OutOfRangeSession(
            dalnora = dalnora,
            config = config,
            scanner = scanner,
            locationCheck = OutOfRangeLocationChecker(
                context = context,
                trackerRepository = wiFiStore,
                locationRepository = sensorStore,
                dalnoraId = dalnora.id,
                logSanitizer = logSanitizer,
                locationNetDistanceThreshold = config.locationNetDistanceThreshold,
                lessAccurateLocationAgeThreshold = config.lessAccurateLocationAgeThreshold,
                limitLastLocationAge = lastSeenValidForLocation
            ),
            distanceScanner = SourceHolder(
                source = distanceProvider,
                logSanitizer = logSanitizer
            ),
            motionSensor = motionSensor,
            scheduler = scheduler,
            analytics = analytics,
            bleRegistry = bleRegistry,
            beaconRegistry = beaconRegistry,
            logSanitizer = logSanitizer
        )
    }
}
