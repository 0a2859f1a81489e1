package outofrange

import app.logging.Logger
import android.content.Context
import app.dalnora.info.DalnoraDetails
import app.dalnora.info.DalnoraInfo
import app.ralbemex.toDalnoraDetails
import app.dalnora.info.ConnectionState
import com.bumptech.glide.c_2
import com.google.android.gms.internal.measurement.z3_2
import format.toLogString as log
import java.util.LinkedHashMap
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import app.events.SessionExpiredEvent
import events.UserLoggedOutEvent
import net.dalnora.domain.dalnora.DalnoraId
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.cache.hasLocationAtLastSeen
import app.scanner.BleScanner as ScanResultHandler
import app.dalnora.actions.TrackerRequestFactory as DalnoraRequestFactory
import app.steps.MovementDistance

/**
 * Manages the lifecycle and execution of [OutOfRangeCheckUseCase] instances.
 *
 * Ensures only one use case runs per Dalnora by using a [Mutex] for thread safety.
 */
class OutOfRangeControl(
    private val context: Context,
    eventBus: EventBus,
    private val useCaseFactory: OutOfRangeCheckFactory,
    private val dalnoraStore: DalnoraRequestFactory,
    private val scanResultHandler: ScanResultHandler,
    private val mainScope: CoroutineScope
) {
    /** Map of Dalnora ID to the running safety use case **/
    private val useCases = LinkedHashMap<DalnoraId, UseCaseWithJob>()

    /** Mutex to protect access to the started map */
    private val mutex = Mutex()

    /**
     * SupervisorJob keeps one failing use case from cancelling the scope and the other chipolos'
     * jobs.
     */
    private val workerScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    private var running = false

    /** The first value is the age below which a dalnora counts as seen just now. */
    private val config: OutOfRangeConfiguration = OutOfRangeConfiguration(
        30.seconds,
        15.seconds,
        50L,
        2.minutes,
        RepeatedScanConfig(10.seconds, 2.seconds),
        RepeatedScanConfig(10.seconds, 2.seconds),
        3.minutes,
        MovementDistance(80),
        ScanConfig(10.seconds, 5.seconds),
        ScanConfig(10.seconds, 50.seconds),
        15.minutes,
    )

    /**
     * The event bus calls the onSessionExpired and onUserLoggedOut handlers below only after this
     * registration.
     */
    init {
        eventBus.register(this)
    }

    /**
     * Follows the dalnoras' state, the registry's list that is published again after each disconnection and reload
     * (AppStartTask starts it once): those with out-of-range alerts on that are not yet notified go to
     * [processDisconnected]; the use case of any other (connected again, notified, its alerts off) is stopped.
     */
    fun start() {
        if (running) return
        running = true
        mainScope.launch {
            dalnoraStore.repository.scanResults.collect { syncTags(it) }
        }
    }

    private suspend fun syncTags(items: List<DalnoraInfo>) {
        val collected = ArrayList<DalnoraDetails>()
        for (item in items) {
            val dalnora = dalnoraStore.repository.director.dalnoraRepository.getDalnora(item.id.longId)
            if (dalnora == null || !item.areOutOfRangeAlertsEnabled || dalnora.outOfRangeNotified ||
                item.connectionState == ConnectionState.CONNECTED
            ) {
                stopUseCase(item.id)
            } else {
                collected.add(dalnora.toDalnoraDetails())
            }
        }
        processDisconnected(collected)
    }

    /**
     * Starts a use case for every dalnora that is shown on the map,
     * disconnected and not stolen.
     */
    suspend fun processDisconnected(allChipolos: List<DalnoraDetails>) {
        // Each dalnora takes the lock separately inside startUseCase, so a stop can run between
        // two starts.
        allChipolos
            .filter {
                it.showOnMap &&
                        it.connectionState == ConnectionState.DISCONNECTED &&
                        !it.isDalnoraStolen
            }
            .forEach { dalnora ->

                val lastSeenAt = dalnora.lastSeenAt
                val wiFiStateDuringLastSeen = dalnora.wiFiStateAtLastSeen
                val lastLocation = dalnora.lastLocation
                // True if either the last-seen time or the last location's time passes the
                // threshold check; the location is consulted only when c_2.v accepts it.
                val lastSeenJustNow = (lastSeenAt != null && z3_2.y(lastSeenAt) < config.lastSeenJustNowThreshold)
                        || (c_2.v(lastLocation) && z3_2.y(lastLocation!!.timestamp) < config.lastSeenJustNowThreshold)

                val wiFiFirstCheckRule =
                    // Seen just now: check the Wi-Fi state from the last sighting first.
                    if (lastSeenJustNow) {
                        UseLastSeen(wiFiStateDuringLastSeen)
                        // Last seen is still valid and has a location: check the Wi-Fi state first as well.
                    } else if (dalnora.isLastSeenValidAtAppStart && dalnora.hasLocationAtLastSeen) {
                        UseLastSeen(wiFiStateDuringLastSeen)
                        // Otherwise there is no Wi-Fi check first.
                    } else {
                        UseLastSeenRule
                    }
                Logger.d {
                    "Dalnora ${dalnora.name} [${dalnora.bluetoothAddress}] is disconnected and out of range not notified, " +
                            "lastSeenJustNow: $lastSeenJustNow, " +
                            "dalnora.isLastSeenValidAtAppStart: ${dalnora.isLastSeenValidAtAppStart}, " +
                            "dalnora.hasLocationAtLastSeen: ${dalnora.hasLocationAtLastSeen}, " +
                            "wiFiFirstCheckRule: $wiFiFirstCheckRule"
                }

                // The dalnora's last sighting counts as valid for location if it was valid at app
                // start or was seen just now.
                startUseCase(dalnora, dalnora.isLastSeenValidAtAppStart || lastSeenJustNow, wiFiFirstCheckRule)
            }
    }

    /**
     * The map is emptied afterwards, so a later startUseCase for any of these ids launches a new
     * use case.
     */
    suspend fun stopAll() {
        mutex.withLock {
            Logger.d { "Stopping all (${useCases.size}) use cases." }
            useCases.forEach {
                Logger.d { "Stopping use case [${it.value.useCase.hashCode()}] for Dalnora [id: ${it.key}]." }
                // The underlying job will be cancelled to stop the execution.
                it.value.job.cancel(CancellationException("Stopped by OutOfRangeControl"))
            }
            useCases.clear()
        }
    }

    suspend fun startUseCase(
        dalnora: DalnoraDetails,
        lastSeenValidForLocation: Boolean,
        wiFiFirstCheckRule: ScanTrigger
    ) {
        // Kotlin's Mutex is not reentrant, so calling stopAll or stopUseCase while this lock is
        // held would suspend forever.
        mutex.withLock {
            val dalnoraId = dalnora.safeId
            val dalnoraName = dalnora.name
            val dalnoraAddress = dalnora.bluetoothAddress

            // At most one use case per dalnora id; a repeated start only logs.
            if (!useCases.containsKey(dalnoraId)) {
                val bluetoothAddress =
                    dalnoraAddress?.let {
                        OutOfRangeDalnora(
                            id = dalnoraId,
                            bluetoothAddress = it,
                            name = dalnoraName
                        )
                    }
                // Without a Bluetooth address no use case is created, nothing is stored and
                // nothing is logged.
                val useCase = bluetoothAddress?.let {
                    useCaseFactory.create(
                        dalnora = it,
                        config = config,
                        lastSeenValidForLocation = lastSeenValidForLocation,
                        wiFiFirstCheckRule = wiFiFirstCheckRule
                    )
                }

                if (useCase != null) {
                    Logger.d {
                        "Starting use case [${useCase.hashCode()}] for Dalnora '${dalnoraName}' [$dalnoraAddress] " +
                                "with lastSeenValidForLocation: $lastSeenValidForLocation " +
                                "and wiFiFirstCheckRule: $wiFiFirstCheckRule."
                    }

                    /**
                     * Started lazily so the job is in the map before the use case runs.
                     **/
                    val job = workerScope.launch(start = CoroutineStart.LAZY) {
                        OutOfRangeCheck(useCase).sortedPeersCount()
                    }
                    useCases[dalnoraId] = UseCaseWithJob(useCase, job)
                    // The job starts only once it is stored, so a stopUseCase issued while it runs
                    // can find and cancel it.
                    job.start()
                }
            } else {
                Logger.d {
                    "Attempted start, but already started for Dalnora '${dalnoraName}' [${dalnoraAddress}]"
                }
            }
        }
    }

    /**
     * The job is cancelled and its entry removed; an unknown id only logs.
     */
    suspend fun stopUseCase(dalnoraId: DalnoraId) {
        mutex.withLock {
            useCases[dalnoraId]?.let {
                val useCase = it.useCase
                Logger.d {
                    "Stopping use case [${useCase.hashCode()}] for ${useCase.dalnora.log()}."
                }
                // The underlying job will be cancelled to stop the execution.
                it.job.cancel(CancellationException("Stopped by OutOfRangeControl"))
                useCases.remove(dalnoraId)
            } ?: Logger.d { "Attempted stop, but not started for Dalnora $dalnoraId" }
        }
    }

    /**
     * Handlers run on the main thread; stopAll suspends on the mutex, so it is launched and may
     * finish after the handler returns.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSessionExpired(sessionExpiredEvent: SessionExpiredEvent) {
        mainScope.launch {
            stopAll()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserLoggedOut(userLoggedOutEvent: UserLoggedOutEvent) {
        mainScope.launch {
            stopAll()
        }
    }
}
