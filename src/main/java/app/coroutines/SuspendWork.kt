/*
 * Runs one of sixteen suspend bodies, chosen by caseId: cases 0 to 14 each have their own body,
 * and any other value runs releaseMatching. Each instance carries six untyped slots, spillN to
 * spillS, and each body casts the slots it reads to the types it expects, so a slot holding the
 * wrong type fails at that cast. The secondary constructors place their arguments in the slots
 * their case reads. create copies an instance and puts a resumption value into spillN or spillQ,
 * depending on the case. invoke runs create and then invokeSuspend on the copy.
 */
package app.coroutines

import android.content.Context
import android.location.Location
import android.view.View
import androidx.compose.animation.core.MutationInterruptedException
import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import app.account.UserAccount
import app.anim.ActiveMutation
import app.anim.MutationLock
import app.anim.MutationPriority
import app.ble.GattClient
import app.ble.GattTarget
import app.ble.WriteRequest
import app.cache.weak.CacheEntry
import app.callbacks.CloseCallback
import app.cleanup.MigrationCleanup
import storage.RealmProvider
import app.db.ResultsListener
import app.details.AddressLookup
import app.details.LocationDetails
import app.details.LocationDetailsEmpty
import app.details.LocationDetailsViewModel
import app.effects.ScaleSync
import app.effects.ValueAnimationLaunch
import app.errors.ErrorMapper
import app.feedback.FeedbackCollector
import app.fetch.HttpFetcher
import app.fetch.NetResponse
import app.format.HandleFormat
import app.geo.AddressFormat
import app.geo.GeoFix
import app.location.flow.LocationSource
import app.geo.StreetAddress
import bx.HlvPacket as HlvReadRequest
import app.http.BodyType
import app.http.HeaderUtils
import app.http.PreparedCall
import app.http.RequestSpec
import app.http.RequestUrls
import app.http.Verbs
import app.image.BufferSource
import app.image.FetchOutcome
import app.image.Origin
import app.logging.LogCore
import app.logging.Logger2
import app.nav.NavOptionsBlock
import app.nav.NavigationDone
import app.nav.Navigator
import app.onboarding.AccountSetupViewModel
import app.onboarding.CloseResult
import domain.place.Place
import app.places.PlaceMatching
import androidx.compose.ui.input.pointer.PointerInputScope as PointerScope
import app.prefs.PrefsMigration
import app.prefs.PrefsView
import app.registry.TrackerOwner
import app.registry.TrackerRegistry
import app.result.Success
import app.routes.AccountRoute
import app.routes.AccountSetupRoute
import app.state.AddressLabel
import app.state.LabelPending
import app.state.PlaceLabel
import app.store.TrackerStore
import app.sync.DeviceSyncJob
import app.trackers.TrackerRef
import app.units.Distance
import app.upload.UploadBody
import app.upload.UploadService
import app.upload.UploadTask
import app.util.FlowExtensions
import net.dalnora.app.R
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.concurrent.CancellationException
import kotlin.coroutines.coroutineContext
import kotlin.jvm.internal.Ref
import kotlin.reflect.typeOf
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.withTimeoutOrNull
import net.dalnora.domain.dalnora.DalnoraId

/**
 * Suspendable work items sharing one class: [caseId] selects the body that runs and
 * how the values held in the slots are read.
 */
class SuspendWork(
    private val spillN: Any?,
    private val spillO: Any?,
    private val spillP: Any?,
    private val spillQ: Any?,
    private val spillR: Any?,
    private val spillS: Any?,
    private val caseId: Int,
) {

    /**
     * Fills slots for case 1 (repeatWhileInState): the lifecycle goes to spillP, the target state
     * to spillQ, the scope to spillR and the block to spillS.
     */
    constructor(
        lifecycle: androidx.lifecycle.c0_2,
        state: Lifecycle.State,
        scope: CoroutineScope,
        block: suspend CoroutineScope.() -> Unit,
    ) : this(null, null, lifecycle, state, scope, block, 1)

    /**
     * Case 6 (produceResults) reads the query from spillQ and the provider from spillS, but its
     * ProducerScope comes from spillN, which stays null here. A value must be supplied through
     * create or invoke before the body runs, or its first cast fails on null.
     */
    constructor(realmProvider: RealmProvider, query: (io.realm.k0_2) -> io.realm.n1_2) :
        this(null, null, null, query, null, realmProvider, 6)

    /**
     * Leaves spillN null, so only the resumption value given to create can fill it.
     */
    constructor(spillO: Any?, spillP: Any?, spillQ: Any?, spillR: Any?, spillS: Any?, caseId: Int) :
        this(null, spillO, spillP, spillQ, spillR, spillS, caseId)

    constructor(spillP: Any?, spillQ: Any?, spillR: Any?, spillS: Any?, caseId: Int) :
        this(null, null, spillP, spillQ, spillR, spillS, caseId)

    constructor(spillR: Any?, spillS: Any?, caseId: Int) :
        this(null, null, null, null, spillR, spillS, caseId)

    /**
     * Case 8 reads its list of places from spillN, which is left null here and filled through
     * create or invoke.
     */
    constructor(
        locationSource: LocationSource,
        producer: ProducerScope<Any?>,
        firstLookup: suspend (GeoFix) -> StreetAddress?,
        location: GeoFix,
        fallbackLookup: suspend (GeoFix) -> StreetAddress?,
    ) : this(null, locationSource, producer, firstLookup, location, fallbackLookup, 8)

    /**
     * Case 12 reads its CoroutineScope from spillQ, which this constructor leaves null; create
     * puts the value there for cases 4 and 12.
     */
    constructor(lock: MutationLock, block: suspend () -> Any?) :
        this(null, null, null, null, lock, block, 12)

    constructor(collector: FeedbackCollector) :
        this(null, null, null, null, null, collector, 5)

    /**
     * Case 15 falls through to releaseMatching, which reads the registry from spillQ, the tracker
     * from spillR and the owner from spillS.
     */
    constructor(registry: TrackerRegistry, tracker: TrackerRef, owner: TrackerOwner) :
        this(null, null, null, registry, tracker, owner, 15)

    /** Runs the body selected by [caseId]. */
    suspend fun invokeSuspend(): Any? = when (caseId) {
        0 -> detectTaps()
        1 -> repeatWhileInState()
        2 -> readHlv()
        3 -> uploadTracker()
        4 -> applyMigrations()
        5 -> collectFeedbackFiles()
        6 -> produceResults()
        7 -> finishAccountSetup()
        8 -> resolvePlace()
        9 -> fetchResponse()
        10 -> bindFloatValue()
        11 -> launchForEachValue()
        12 -> runMutation()
        13 -> runWithSession()
        14 -> loadLocation()
        else -> releaseMatching()
    }

    /** Copies this work and stores [value] in the slot its case reads it from. */
    fun create(value: Any?): SuspendWork = when (caseId) {
        // For these cases the value becomes spillN: a CoroutineScope for cases 0, 2, 10 and 11, a
        // ProducerScope for case 6, the place list for case 8 and the NetResponse for case 9.
        0, 2, 6, 8, 9, 10, 11 -> SuspendWork(value, spillO, spillP, spillQ, spillR, spillS, caseId)
        // Case 4 takes the value as the starting data for the migrations, and case 12 takes it as
        // its CoroutineScope.
        4, 12 -> SuspendWork(spillN, spillO, spillP, value, spillR, spillS, caseId)
        else -> SuspendWork(spillN, spillO, spillP, spillQ, spillR, spillS, caseId)
    }

    /**
     * Never changes this instance; the body always runs on a fresh copy, so one instance can be
     * invoked more than once with different values.
     */
    suspend operator fun invoke(value: Any?): Any? = create(value).invokeSuspend()

    /**
     * Returns Unit only after GestureLoops.awaitEach returns. The same PointerScope is passed both
     * to the press state and to the loop.
     */
    private suspend fun detectTaps(): Any? {
        val pointerScope = spillO as PointerScope
        val pressState = PressGestureState(pointerScope)
        val loop = TapGestureLoop(spillN as CoroutineScope, spillP, spillQ, spillR, spillS, pressState, null)
        GestureLoops.awaitEach(pointerScope, loop)
        return Unit
    }

    /**
     * If the lifecycle is already DESTROYED, returns at once without suspending or registering an
     * observer. Otherwise it stays suspended until the observer resumes the continuation. Cleanup
     * is in finally, so it also runs when the caller is cancelled.
     */
    private suspend fun repeatWhileInState(): Any? {
        val lifecycle = spillP as androidx.lifecycle.c0_2
        if (lifecycle.d == Lifecycle.State.DESTROYED) {
            return Unit
        }
        val launchedJob = Ref.ObjectRef<Job?>()
        var observer: androidx.lifecycle.t0_2? = null
        try {
            val state = spillQ as Lifecycle.State
            val scope = spillR as CoroutineScope
            suspendCancellableCoroutine<Unit> { continuation ->
                // Event that starts the block once the lifecycle reaches the state.
                val startEvent = when (state.ordinal) {
                    // Uses the ordinals of Lifecycle.State: CREATED is 2, STARTED is 3 and RESUMED
                    // is 4. For example, STARTED gives ON_START, while INITIALIZED or DESTROYED
                    // give no start event.
                    2 -> Lifecycle.Event.ON_CREATE
                    3 -> Lifecycle.Event.ON_START
                    4 -> Lifecycle.Event.ON_RESUME
                    else -> null
                }
                val cancelEvent = androidx.lifecycle.q_2.a(state)
                // A new Mutex is made for each suspension and shared only with this observer.
                val mutex = Mutex()
                val created = androidx.lifecycle.t0_2(
                    startEvent,
                    launchedJob,
                    scope,
                    cancelEvent,
                    continuation,
                    mutex,
                    spillS as suspend CoroutineScope.() -> Unit,
                )
                // Stored outside the lambda so that the finally block can pass the same observer
                // to lifecycle.f.
                observer = created
                lifecycle.a(created)
            }
        } finally {
            // Whatever job the observer put into launchedJob is cancelled whenever this body ends,
            // whether by resumption or by cancellation.
            launchedJob.element?.cancel()
            observer?.let { lifecycle.f(it) }
        }
        return Unit
    }

    private suspend fun readHlv(): Any? {
        val target = spillQ as GattTarget
        val client = spillP as GattClient
        val handles = spillS as List<*>
        val scope = spillN as CoroutineScope
        // The response coroutine is started before the request is written, so it is already
        // running when the write goes out.
        val response = scope.async(block = HlvReadResponse(client, target, handles, null, 9))
        // The joined handle string is built only when level 3 is loggable.
        if (LogCore.isLoggable(3)) {
            LogCore.log(
                3,
                "Writing HLV Read request for handles: " +
                    handles.joinToString(separator = "", transform = HandleFormat(12)),
                null,
            )
        }
        val payload = com.google.android.gms.internal.measurement.x3_2.I(spillR as HlvReadRequest)
        client.write(target, WriteRequest(payload))
        // Waits at most seven seconds for the async result. If it takes longer, withTimeout throws
        // TimeoutCancellationException to the caller.
        return withTimeout(7.seconds) { response.await() }
    }

    /**
     * Sends the tracker body to a user and id path, then reports success or failure to the task.
     * Failures are reported through task.onFailure instead of being thrown.
     */
    private suspend fun uploadTracker(): Any? {
        val task = spillQ as UploadTask
        val service = spillN as UploadService
        val error = try {
            val client = service.clients.get()
            // For example, account id 7 and longId 42 give "user/7/dalnora/42".
            val path = "user/" + (spillO as UserAccount).id + "/dalnora/" + (spillP as DalnoraId).longId
            val clientVersion = spillR as String
            val spec = RequestSpec()
            spec.setMethod(Verbs.send)
            RequestUrls.setPath(spec, path)
            HeaderUtils.add(spec, "Dalnora-Client-Version", clientVersion)
            spec.body = spillS as UploadBody
            val bodyClass = UploadBody::class
            // If the reflective type lookup throws, BodyType gets null and only the class.
            val bodyType = try {
                typeOf<UploadBody>()
            } catch (e: Throwable) {
                null
            }
            spec.setBodyType(BodyType(bodyClass, bodyType))
            spec.setMethod(Verbs.send)
            val response = PreparedCall(15, spec, client).execute()
            val timestamp = FlowExtensions.responseTimestamp(response)
            val item = task.item
            Logger2.debug("s40.d", "sendToNet success $item")
            val state = task.state
            // The session is checked only after the request has succeeded. If the user has logged
            // out by then, the state fails with code -2 and no result is recorded.
            if (!state.session.isLoggedIn()) {
                Logger2.warn("s40.d", "User has logged out")
                state.fail(-2, "user logged out")
                return Unit
            }
            // These calls are inside the try, so an exception from them is also mapped and
            // reported through onFailure.
            state.finish(item, 0, timestamp)
            state.setBusy(false)
            return Unit
        } catch (e: Exception) {
            ErrorMapper.map(e)
        }
        // When ErrorMapper returns null, the service's default error is reported instead.
        val failure = error ?: service.defaultError
        task.onFailure(failure.code, failure.message)
        return Unit
    }

    /**
     * Folds the data through the migrations in list order, so each shouldMigrate check sees the
     * data left by the earlier migrations. For example, with [A, B] where only A applies, the
     * result is A's output and B is checked against it. If no migration applies, the input comes
     * back unchanged.
     */
    private suspend fun applyMigrations(): Any? {
        var data = spillQ
        val migrations = spillR as List<PrefsMigration>
        val cleanups = spillS as ArrayList<Any?>
        for (migration in migrations) {
            if (migration.shouldMigrate(data)) {
                // The cleanup is recorded before migrate runs, so it is already in the list if
                // migrate throws.
                cleanups.add(MigrationCleanup(migration, null, 1))
                data = migration.migrate.run(PrefsView(migration.sharedPrefs.value, migration.keys), data)
            }
        }
        return data
    }

    /**
     * Returns the files it managed to create, in the order dump, database, log copies, logcat; a
     * step that fails is left out. The dump, database and logcat steps catch their own errors. An
     * exception while copying logs leaves this body, after both writer locks are released.
     */
    private suspend fun collectFeedbackFiles(): Any? {
        val canLogError = LogCore.isLoggable(6)
        val canLogInfo = LogCore.isLoggable(4)
        val collector = spillS as FeedbackCollector
        return buildList<File> {
            if (canLogInfo) {
                LogCore.log(4, "(Re)creating feedback dir.", null)
            }
            val dir = File(collector.context.externalCacheDir, "feedback")
            // Deletes anything left from an earlier run before the new files are written.
            dir.deleteRecursively()
            dir.mkdirs()
            if (canLogInfo) {
                LogCore.log(4, "Running debud dump.", null)
            }
            val dump = StringBuilder()
            collector.dumper.dump(dump)
            val text = dump.toString()
            try {
                val file = File(dir, "dump.txt")
                file.writeText(text)
                add(file)
            } catch (e: Exception) {
                if (canLogError) {
                    LogCore.log(6, "Failed to save debug dump to file.", e)
                }
            }
            try {
                if (canLogInfo) {
                    LogCore.log(4, "Copying Realm database.", null)
                }
                val file = File(dir, "database.realm")
                val realm = collector.realmProvider.open()
                realm.use {
                    it.h()
                    it.l0.writeCopy(file, null)
                }
                add(file)
            } catch (e: Exception) {
                if (canLogError) {
                    LogCore.log(6, "Failed to copy Realm database.", e)
                }
            }
            if (canLogInfo) {
                LogCore.log(4, "Copying logs.", null)
            }
            // Both writer locks are held while the log files are listed and copied, so neither
            // writer works on its files during the copy.
            LogCore.fileLogWriter.lock.lock()
            LogCore.lifecycleFileLogWriter.lock.lock()
            try {
                val logFiles = LogCore.fileLogWriter.logFiles() + LogCore.lifecycleFileLogWriter.logFiles()
                for (file in logFiles) {
                    val copy = File(dir, file.name)
                    file.copyTo(copy)
                    add(copy)
                }
            } finally {
                LogCore.fileLogWriter.lock.unlock()
                LogCore.lifecycleFileLogWriter.lock.unlock()
            }
            if (canLogInfo) {
                LogCore.log(4, "Reading logcat.", null)
            }
            try {
                val file = File(dir, "logcat.log")
                // `logcat -d` prints the current buffer and exits. Error output is merged into the
                // same stream, so it ends up in logcat.log too.
                val inputStream = ProcessBuilder().command("logcat", "-d")
                    .redirectErrorStream(true).start().inputStream
                inputStream.use { input ->
                    FileOutputStream(file).use { output -> input.copyTo(output) }
                }
                add(file)
            } catch (e: IOException) {
                if (canLogError) {
                    LogCore.log(6, "Failed to save Logcat dump.", e)
                }
            }
        }
    }

    /**
     * Opens a realm, runs the query, and then keeps the producer open until its channel closes.
     */
    private suspend fun produceResults(): Any? {
        val producer = spillN as ProducerScope<Any?>
        val realm = (spillS as RealmProvider).open()
        realm.G(true)
        val results = (spillQ as (io.realm.k0_2) -> io.realm.n1_2).invoke(realm)
        // When this check on results.k0 fails, the realm is closed at once and nothing is sent.
        // The body still waits for the channel to close before returning.
        if (!results.k0.g()) {
            realm.close()
            producer.awaitClose(CloseCallback(4))
            return Unit
        }
        val listener = ResultsListener(producer, realm)
        val baseRealm = results.X
        baseRealm.h()
        (baseRealm.l0.capabilities as ThreadCapabilities)
            .requireNotifications("Listeners cannot be used on current thread.")
        results.k0.a(results, listener)
        // The first copy is sent after the listener is registered. RealmCleanup receives the
        // realm, results and listener when the channel closes.
        val copies = realm.J(results)
        producer.send(copies)
        producer.awaitClose(RealmCleanup(realm, results, listener, 16))
        return Unit
    }

    private suspend fun finishAccountSetup(): Any? {
        val navigator = spillO as Navigator
        (spillQ as MutableState<Boolean>).value = true
        val accountState = (spillN as AccountSetupViewModel).accountState().first()
        // A complete account closes the flow. Otherwise the spillS flag chooses between the
        // account route and the setup route, which is titled from a string resource.
        if (accountState != null && accountState.isComplete) {
            (spillR as MutableState<CloseResult>).value = CloseResult.CloseComplete
        } else if ((spillS as MutableState<Boolean>).value) {
            val onDone = NavigationDone(navigator, 2)
            navigator.navigate(NavOptionsBlock(0, onDone), AccountRoute(false))
        } else {
            val title = (spillP as Context).getString(R.string.Onboarding_AccountSetup_Title)
            val onDone = NavigationDone(navigator, 3)
            navigator.navigate(SetupOptionsBlock(onDone, 22), AccountSetupRoute(title, false))
        }
        return Unit
    }

    /**
     * Sends at most two labels. A nearby place name comes first if one matches; otherwise the
     * first lookup's address. If that is null, LabelPending is sent, followed by the fallback's
     * address when it is non-null. When the fallback is also null, LabelPending is the last label
     * sent.
     */
    private suspend fun resolvePlace(): Any? {
        val location = spillR as GeoFix
        val producer = spillP as ProducerScope<Any?>
        val places = spillN as List<Place>
        // Distances are measured from the source's last fix, not from the location passed in; the
        // address lookups use that location. Without a last fix, place matching is skipped.
        val current = (spillO as LocationSource).lastFix()
        val placeName = if (current != null) {
            val named = places.filter { place ->
                val name = place.name
                name != null && !name.isBlank()
            }
            val nearby = named.mapNotNull { place ->
                val results = FloatArray(1)
                val here = current.coordinates
                val there = place.coordinates
                Location.distanceBetween(here.latitude, here.longitude, there.latitude, there.longitude, results)
                val meters = androidx.datastore.preferences.protobuf.j1_2.H(results[0])
                // For example, with a limit of 100 m, places at 30 m and 80 m both qualify and the
                // 30 m one wins. On equal distances, minByOrNull keeps the first place in the
                // list.
                if (meters <= PlaceMatching.maxDistance) Pair(place, Distance(meters)) else null
            }
            nearby.minByOrNull { it.second }?.first?.name
        } else {
            null
        }
        if (placeName != null) {
            producer.send(PlaceLabel(placeName))
            return Unit
        }
        val address = (spillQ as suspend (GeoFix) -> StreetAddress?).invoke(location)
        if (address != null) {
            producer.send(AddressLabel(address))
            return Unit
        }
        producer.send(LabelPending)
        val fallback = (spillS as suspend (GeoFix) -> StreetAddress?).invoke(location)
        if (fallback == null) {
            return Unit
        }
        producer.send(AddressLabel(fallback))
        return Unit
    }

    /**
     * Stores the network response in the cache first. If a cache entry results, the outcome is
     * read back from that entry; otherwise it comes from the body held in memory.
     */
    private suspend fun fetchResponse(): Any? {
        val cachedResponse = spillR as Ref.ObjectRef<NetResponse?>
        val snapshot = spillP as Ref.ObjectRef<CacheEntry?>
        val fetcher = spillQ as HttpFetcher
        val url = fetcher.url
        val response = spillN as NetResponse
        snapshot.element = fetcher.writeToCache(snapshot.element, cachedResponse.element, response)
        val written = snapshot.element
        if (written != null) {
            cachedResponse.element = fetcher.readCacheResponse(written)
            // Both paths report Origin.NETWORK, because the data came from the network even when
            // it is served from the entry just written.
            val source = fetcher.sourceOf(snapshot.element!!)
            val mimeType = HttpFetcher.mimeTypeOf(url, cachedResponse.element?.headers?.contentType())
            return FetchOutcome(source, mimeType, Origin.NETWORK)
        }
        // Reached only when caching produced no entry. A missing body throws, and an empty body
        // returns null instead of an outcome.
        val body = response.body ?: throw IllegalStateException("body == null")
        val buffer = androidx.datastore.preferences.protobuf.j1_2.E(body)
        if (buffer.size > 0L) {
            val source = BufferSource(buffer, fetcher.fileSystem(), null)
            val mimeType = HttpFetcher.mimeTypeOf(url, response.headers.contentType())
            return FetchOutcome(source, mimeType, Origin.NETWORK)
        }
        return null
    }

    private suspend fun bindFloatValue(): Any? {
        val observer = spillR as RecomposerObserver
        val owner = spillQ as androidx.lifecycle.a0_2
        var scaleJob: Job? = null
        try {
            val scope = spillN as CoroutineScope
            val scale = (spillO as Ref.ObjectRef<DurationScaleState?>).element
            // The scale factor is seeded from the flow's current value before ScaleSync starts, so
            // it already holds that value before the sync job runs.
            scaleJob = if (scale != null) {
                val scaleFlow = TileActions.floatValueOf((spillS as View).context.applicationContext)
                scale.scaleFactor.floatValue = scaleFlow.value
                scope.launch(block = ScaleSync(scaleFlow, scale, null, 25))
            } else {
                null
            }
            val recomposer = spillP as androidx.compose.runtime.b2_2
            val runBlock = androidx.compose.runtime.a2_2(recomposer, null)
            val clock = androidx.compose.runtime.t_2.u(coroutineContext)
            // Suspends until the recomposer runner ends. In finally, the sync job is cancelled and
            // the observer is passed to owner.l().f, on a normal end and on cancellation alike.
            withContext(recomposer.a, RecomposeRunner(recomposer, runBlock, clock, null, 1))
        } finally {
            scaleJob?.cancel()
            owner.l().f(observer)
        }
        return Unit
    }

    private suspend fun launchForEachValue(): Any? {
        val channel = spillP as ReceiveChannel<Any?>
        val scope = spillN as CoroutineScope
        val iterator = channel.iterator()
        // Launches one coroutine per value and does not wait for it, so earlier launches can still
        // be running.
        while (iterator.hasNext()) {
            val received = iterator.next()
            // Skips to the newest value when more are already waiting.
            val latest = channel.tryReceive().getOrNull() ?: received
            scope.launch(block = ValueAnimationLaunch(latest, spillQ, spillR, spillS, null))
        }
        return Unit
    }

    private suspend fun runMutation(): Any? {
        val lock = spillR as MutationLock
        val scope = spillQ as CoroutineScope
        // The scope must have a Job in its context, or the non-null assertion throws.
        val mutation = ActiveMutation(scope.coroutineContext[Job]!!)
        val current = lock.current
        // Retries the compare-and-set until this mutation replaces whichever one was current. The
        // one it replaced is cancelled with MutationInterruptedException.
        while (true) {
            val previous = current.get()
            if (previous != null) {
                val priority = MutationPriority.Default
                if (priority < priority) {
                    throw CancellationException("Current mutation had a higher priority")
                }
            }
            if (current.compareAndSet(previous, mutation)) {
                previous?.job?.cancel(MutationInterruptedException())
                break
            }
        }
        // The mutex lets only one block run at a time, so a new mutation waits here until the
        // cancelled one has left the lock.
        return lock.mutex.withLock {
            try {
                (spillS as suspend () -> Any?).invoke()
            } finally {
                // Clears the slot unless another mutation has taken it.
                while (!current.compareAndSet(mutation, null) && current.get() === mutation) {
                }
            }
        }
    }

    private suspend fun runWithSession(): Any? {
        // Suspends until the filtered change flow completes. Each update goes to a DeviceSyncJob
        // built from slots spillO to spillS.
        val changes = FlowExtensions.filterUpdates((spillN as TrackerStore).local.changes, pm.r_2.X)
        changes.collect(DeviceSyncJob(spillO, spillP, spillQ, spillR, spillS, 1))
        return Unit
    }

    private suspend fun loadLocation(): Any? {
        val viewModel = spillR as LocationDetailsViewModel
        val uiState = viewModel.uiState
        val locale = Logger2.localeOf(viewModel.context())
        // Only the first emitted snapshot is used. A missing snapshot, info or position shows the
        // empty state and skips the address lookup.
        val snapshot = viewModel.trackers.observe(spillS as DalnoraId).firstOrNull()
        val info = snapshot?.info
        val position = info?.position
        if (snapshot == null || info == null || position == null) {
            uiState.value = LocationDetailsEmpty
            return Unit
        }
        // The address lookup is limited to five seconds. A timeout or a non-Success result leaves
        // the address text null, but the details are still published.
        val lookup = withTimeoutOrNull(5.seconds, AddressLookup(viewModel, position, locale, null, 5))
        val address = (lookup as? Success)?.value as StreetAddress?
        val addressText = if (address != null) AddressFormat.format(address) else null
        uiState.value = LocationDetails(info.name, addressText, position, info.appearance, snapshot.status)
        return Unit
    }

    private suspend fun releaseMatching(): Any? {
        val registry = spillQ as TrackerRegistry
        val owner = spillS as TrackerOwner
        // Only the search runs under the registry mutex; release is called after the lock is
        // freed. The first entry whose owner equals the given owner is chosen, and with no match
        // nothing is released.
        val entry = registry.mutex.withLock {
            registry.trackers.entries.firstOrNull { it.value.owner == owner }
        }
        if (entry == null) {
            return Unit
        }
        registry.release(entry.key, entry.value, spillR as TrackerRef)
        return Unit
    }
}
