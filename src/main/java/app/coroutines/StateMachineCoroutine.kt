@file:OptIn(io.ktor.utils.io.InternalAPI::class)

@file:Suppress("UNCHECKED_CAST")

package app.coroutines

import access.AccessError
import account.AccountRepository
import accounttasks.AccountRequestTask
import analytics.AnalyticsHolder
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Build
import android.util.Size
import android.view.View
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import animation.FloatVector
import animation.SeekAnimation
import animation.SeekableState
import animation.TransitionBlock
import animation.TransitionHolder
import apierror.ApiError
import apimodel.DeviceUpdateBody
import apimodel.MessageDataBody
import apimodel.ShareUpdateBody
import avatar.AvatarSource
import avataroptions.RenderOptions
import avatarrender.BitmapRenderTask
import avatarstyle.AvatarStyle
import backnav.BackProgressCollector
import bonding.BondMonitor
import cachekeys.CacheKeyParser
import cachemodel.CacheEntry
import cachemodel.CacheKey
import command.CommandPayload
import commandtypes.CommandType
import connection.DeviceConnection
import connection.SettingsStore
import devicemodel.DeviceInfo
import devicerepo.DeviceRepository
import devices.DeviceDescriptor
import devices.DeviceModel
import devices.HardwareId
import devices.KnownDevice
import devices.UnrecognizedDevice
import display.ScreenMetrics
import errors.ErrorMapper
import face.FaceConfig
import face.customize.FaceLogo
import face.FaceLogoParams
import filecache.CacheKeyMatcher
import filecache.FileCache
import focus.FocusHolder
import geometry.Bounds
import graphics.BitmapImage
import handles.ObserverHandle
import hlv.HlvListener
import hlvreader.HlvReader
import io.ktor.client.statement.HttpStatement
import httpmethod.HttpVerb
import imagechain.ProcessingChain
import imagerequest.ImageEventListener
import imagerequest.ImageJob
import imagerequest.ImageTarget
import imagesize.TargetSize
import imaging.ImagePipeline
import inputflags.InputFeatures
import inputhost.InputSessionHost
import java.io.File
import java.io.IOException
import java.nio.charset.Charset
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext
import kotlin.jvm.internal.Ref
import kotlin.reflect.KType
import kotlin.reflect.typeOf
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.isActive
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import kotlinx.coroutines.selects.select
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.serialization.KSerializer
import lifecycletasks.CollectTask
import logging.Diagnostics
import logging.Logger
import logo.LogoRepository
import logocache.LogoCache
import logoloader.LogoLoader
import messages.RingDeliveredMessage
import navblocks.OptionsBlock
import navextensions.NavigationExtensions
import navigation.BaseNavController
import navigation.HostNavController
import navigation.NavEntry
import navoptions.NavOptionsBlock
import navstate.NavigationState
import net.dalnora.app.ui.onboarding.OnboardingActivity
import net.dalnora.domain.dalnora.DalnoraId
import net.dalnora.domain.device.DeviceId
import net.dalnora.domain.message.MessageId
import net.dalnora.domain.share.ShareId
import network.RemoteApi
import onboarding.PendingDevice
import onboardingflow.OnboardingFlow
import outcome.Failure
import outcome.Outcome
import outcome.Success
import packages.PackageInfos
import permissions.PermissionChecker
import persistent.ObserverSet
import androidx.compose.ui.input.pointer.PointerInputScope as PointerScope
import progress.ProgressSink
import protocol.Commands
import refresh.RefreshTask
import report.BugReporter
import io.ktor.client.request.HttpRequestBuilder as RequestBuilder
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse as HttpResult
import retry.RetryTracker
import retrychannels.RetryChannels
import ring.RingService
import ring.RingTask
import routes.PermissionsRoute
import routes.SearchRoute
import scan.ReceiveTask
import serialization.FlowSerializer
import session.BugReport
import session.UserSession
import settings.OnboardingSettings
import settingstasks.SettingsReadTask
import setup.CompletionWaiter
import setup.SelectHandler
import setup.StateSender
import setupmodel.ScanResult
import setupscan.ScanTask
import setupstate.CanceledState
import setupstate.FlaggedState
import setupstate.InitialState
import setupstate.RetryLimitState
import setupstate.TypedState
import setupstate.UntypedState
import snapshots.SnapshotRegistry
import sound.SoundWriter
import soundinfo.SoundInfoRequest
import sync.SyncTask
import tasks.BackgroundWork
import textcollect.TextStateCollector
import textfield.LayoutResultHolder
import textfield.TextFieldSession
import textfield.TextFieldSessions
import textfield.TextMeasures
import textinput.ImeConfig
import textinput.InputSession
import textinput.OffsetTranslator
import textinput.TextValue
import textlayout.ConfigBlock
import textlayout.TextRanges
import textplatform.CursorTracker
import textplatform.EditAdapter
import textplatform.InputModifierNode
import textplatform.InputRequest
import textplatform.InputServiceState
import transport.AwaitTask
import transport.HlvChannel
import io.ktor.util.reflect.TypeInfo as BodyTypeInfo
import util.AppUtils
import viewport.ViewportRequester

/**
 * Suspend bodies selected by [caseIndex]; [capture1] to [capture5] hold the values each body works on.
 */
class StateMachineCoroutine private constructor(
    val caseIndex: Int,
    var capture4: Any?,
    var capture2: Any?,
    var capture1: Any?,
    var capture5: Any?,
    val capture3: Any?,
) {

    constructor(block: suspend (Any?) -> Any?, channel: io.ktor.utils.io.m_2) :
        this(12, null, null, block, null, channel)

    /**
     * Arguments map to slots by position, not by number: first goes to capture4, second to
     * capture2, third to capture1, fourth to capture5 and fifth to capture3. The shorter overloads
     * below leave the leading slots null.
     */
    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, fifth: Any?, caseIndex: Int) :
        this(caseIndex, first, second, third, fourth, fifth)

    constructor(second: Any?, third: Any?, fourth: Any?, fifth: Any?, caseIndex: Int) :
        this(caseIndex, null, second, third, fourth, fifth)

    constructor(third: Any?, fourth: Any?, fifth: Any?, caseIndex: Int) :
        this(caseIndex, null, null, third, fourth, fifth)

    constructor(fourth: Any?, fifth: Any?, caseIndex: Int) :
        this(caseIndex, null, null, null, fourth, fifth)

    constructor(
        pointerScope: PointerScope,
        onEvent: suspend (Any?, Any?) -> Any?,
        onCancel: ((Any?) -> Any?)?,
        gestureState: GestureState,
    ) : this(0, null, pointerScope, onEvent, onCancel, gestureState)

    /**
     * Parameter order differs from slot order: serviceState lands in capture1, onRequest in
     * capture5 and modifier in capture3. startTextInput reads them from those slots.
     */
    constructor(
        sessionHost: InputSessionHost,
        onRequest: ((Any?) -> Any?)?,
        serviceState: InputServiceState,
        modifier: InputModifierNode,
    ) : this(23, null, sessionHost, serviceState, onRequest, modifier)

    /**
     * target goes to capture4, state to capture5 and transition to capture3, where animateToValue
     * reads them.
     */
    constructor(state: SeekableState, target: Any?, transition: TransitionHolder) :
        this(22, target, null, null, state, transition)

    /**
     * The receiver type each branch expects is fixed by caseIndex, and a wrong receiver throws
     * ClassCastException. Every index not listed, negatives included, runs stopBondMonitoring.
     */
    suspend operator fun invoke(receiver: Any?): Any? = when (caseIndex) {
        0 -> detectGestures(receiver as CoroutineScope)
        1 -> runRecomposer(receiver as CoroutineScope)
        2 -> requestSoundInfo(receiver as CoroutineScope)
        3 -> sendMessageData()
        4 -> sendDeviceUpdate()
        5 -> sendShareUpdate()
        6 -> loadFaceLogo(receiver as FlowCollector<Any?>)
        7 -> readHlv()
        8 -> readCachedEntry()
        9 -> writeSerializedFlow(receiver as io.ktor.utils.io.f0_2)
        10 -> handleBackProgress(receiver as Flow<Any?>)
        11 -> runImageChain()
        12 -> startWriter(receiver as CoroutineScope)
        13 -> createConfig()
        14 -> trackProgress(receiver as CoroutineScope)
        15 -> resolvePendingDevice()
        16 -> handleSearchStart()
        17 -> observeTextLayout()
        18 -> bringCursorIntoView()
        19 -> runAccountRequest()
        20 -> runRetryLoop(receiver as ProducerScope<Any?>)
        21 -> awaitScanResult(receiver as CoroutineScope)
        22 -> animateToValue()
        23 -> startTextInput(receiver as CoroutineScope)
        24 -> ringDevice(receiver as CoroutineScope)
        25 -> loadBitmap()
        26 -> collectWithLifecycle(receiver as androidx.compose.runtime.s1_2)
        else -> stopBondMonitoring()
    }

    private suspend fun detectGestures(scope: CoroutineScope): Any? {
        val pointerScope = capture2 as PointerScope
        val onEvent = capture1 as suspend (Any?, Any?) -> Any?
        val onCancel = capture5 as ((Any?) -> Any?)?
        val gestureState = capture3 as GestureState
        PointerGestures.detect(pointerScope, PointerEventTask(scope, onEvent, onCancel, gestureState, null))
        return Unit
    }

    private suspend fun runRecomposer(scope: CoroutineScope): Any? {
        val parentJob = scope.coroutineContext.job
        val recomposer = capture1 as androidx.compose.runtime.b2_2
        // The checks run under recomposer.c in a fixed order: a non-null recomposer.e is rethrown,
        // a state at or below ShuttingDown is rejected, and a non-null recomposer.d means a run is
        // already active. Only after all three pass does d take this run's parent job.
        synchronized(recomposer.c) {
            val closeCause = recomposer.e
            if (closeCause != null) {
                throw closeCause
            }
            if ((recomposer.u.value as androidx.compose.runtime.x1_2) <= androidx.compose.runtime.x1_2.ShuttingDown) {
                throw IllegalStateException("Recomposer shut down")
            }
            if (recomposer.d != null) {
                throw IllegalStateException("Recomposer already running")
            }
            recomposer.d = parentJob
            recomposer.y()
        }
        val observer = ApplyObserver(recomposer, 2)
        SnapshotRegistry.advanceGlobalSnapshot(SnapshotRegistry.emptyApply)
        synchronized(SnapshotRegistry.lock) {
            SnapshotRegistry.applyObservers = (SnapshotRegistry.applyObservers as Collection<Any?>) + observer
        }
        val handle = ObserverHandle(observer, 7)
        // Register this recomposer among the running ones.
        while (true) {
            val running = androidx.compose.runtime.b2_2.z
            val current = running.value as ObserverSet
            val updated = current.adding(recomposer.y)
            // Lock-free update: retry until compareAndSet wins. If adding returns the same set,
            // the recomposer is already registered and nothing is written.
            if (current === updated || running.compareAndSet(current, updated)) break
        }
        try {
            // The list is copied under the lock, and each t() call then runs outside it.
            val known = synchronized(recomposer.c) { recomposer.D() }
            for (i in 0 until known.size) {
                (known[i] as androidx.compose.runtime.z_2).t()
            }
            // This suspends until RecomposeTask and all of its children finish. The finally block
            // runs on completion, failure or cancellation alike.
            coroutineScope(
                RecomposeTask(
                    capture5 as androidx.compose.runtime.a2_2,
                    capture3 as androidx.compose.runtime.g_2,
                    null,
                    6,
                ) as suspend CoroutineScope.() -> Any?,
            )
        } finally {
            handle.dispose()
            synchronized(recomposer.c) {
                // Clear d only if it still holds this run's parent job, so a later run that has
                // taken d is left alone.
                if (recomposer.d === parentJob) {
                    recomposer.d = null
                }
                recomposer.y()
            }
            // Remove this recomposer from the running ones.
            while (true) {
                val running = androidx.compose.runtime.b2_2.z
                val current = running.value as ObserverSet
                val updated = current.removing(recomposer.y)
                // Same retry loop as the registration. If removing returns the same set, there is
                // nothing to remove.
                if (current === updated || running.compareAndSet(current, updated)) break
            }
        }
        return Unit
    }

    private suspend fun requestSoundInfo(scope: CoroutineScope): Any? {
        val soundWriter = capture1 as SoundWriter
        val soundTypes = capture3 as ArrayList<*>
        val response = scope.async(
            start = CoroutineStart.DEFAULT,
            block = SoundInfoTask(soundWriter, soundTypes, null, 12) as suspend CoroutineScope.() -> Any?,
        )
        if (Logger.isLoggable(3)) {
            Logger.log(3, "Writing Read Sound info request for sound types: $soundTypes", null)
        }
        val command = Commands.READ_SOUND_INFO
        val payload = com.google.android.gms.internal.measurement.x3_2.I(capture5 as SoundInfoRequest)
        soundWriter.write(command, CommandPayload(payload))
        // The timeout grows by 7 seconds per sound type, so 3 types give 21 s. An empty list gives
        // a zero timeout, which withTimeout treats as already expired.
        return withTimeout(
            (soundTypes.size * 7).seconds,
            AwaitTask(response, null, 1) as suspend CoroutineScope.() -> Any?,
        )
    }

    /**
     * Sends to user/{userId}/app-message/{id}/data. If the user logged out during the call, the
     * queue is failed with -2 and the item is not completed. Any exception goes to onFailure,
     * falling back to api.defaultError when mapping gives null.
     */
    private suspend fun sendMessageData(): Any? {
        val task = capture5 as SyncTask
        val api = capture4 as RemoteApi
        try {
            val client = api.clientProvider.get()
            val path = "user/" + (capture2 as UserSession).userId + "/app-message/" +
                (capture1 as MessageId).getLongId() + "/data"
            val body = capture3 as MessageDataBody
            val builder = RequestBuilder()
            builder.method = HttpVerb.SEND
            builder.url(path)
            builder.body = body
            val bodyClass = MessageDataBody::class
            // If the full KType cannot be built, the body type is described by its class alone.
            val bodyType: KType? = try {
                typeOf<MessageDataBody>()
            } catch (e: Throwable) {
                null
            }
            builder.bodyType = BodyTypeInfo(bodyClass, bodyType)
            builder.method = HttpVerb.SEND
            val response = HttpStatement(builder, client).execute()
            val remoteId = AppUtils.readResponseId(response as HttpResult)
            val item = task.item
            Diagnostics.debug("s40.d", "sendToNet success $item")
            val queue = task.queue
            if (!queue.session.isLoggedIn()) {
                Diagnostics.warning("s40.d", "User has logged out")
                queue.fail(-2, "user logged out")
                return Unit
            }
            queue.complete(item, 0, remoteId)
            queue.next(false)
        } catch (e: Exception) {
            val error = (ErrorMapper.map(e) as ApiError?) ?: api.defaultError
            task.onFailure(error.code, error.message)
        }
        return Unit
    }

    /**
     * Same flow as sendMessageData, for user/{userId}/device/{id}.
     */
    private suspend fun sendDeviceUpdate(): Any? {
        val task = capture5 as SyncTask
        val api = capture4 as RemoteApi
        try {
            val client = api.clientProvider.get()
            val path = "user/" + (capture2 as UserSession).userId + "/device/" +
                (capture1 as DeviceId).getLongId()
            val body = capture3 as DeviceUpdateBody
            val builder = RequestBuilder()
            builder.method = HttpVerb.SEND
            builder.url(path)
            builder.body = body
            val bodyClass = DeviceUpdateBody::class
            val bodyType: KType? = try {
                typeOf<DeviceUpdateBody>()
            } catch (e: Throwable) {
                null
            }
            builder.bodyType = BodyTypeInfo(bodyClass, bodyType)
            builder.method = HttpVerb.SEND
            val response = HttpStatement(builder, client).execute()
            val remoteId = AppUtils.readResponseId(response as HttpResult)
            val item = task.item
            Diagnostics.debug("s40.d", "sendToNet success $item")
            val queue = task.queue
            if (!queue.session.isLoggedIn()) {
                Diagnostics.warning("s40.d", "User has logged out")
                queue.fail(-2, "user logged out")
                return Unit
            }
            queue.complete(item, 0, remoteId)
            queue.next(false)
        } catch (e: Exception) {
            val error = (ErrorMapper.map(e) as ApiError?) ?: api.defaultError
            task.onFailure(error.code, error.message)
        }
        return Unit
    }

    /**
     * Same flow as sendMessageData, for user/{userId}/share/{id}.
     */
    private suspend fun sendShareUpdate(): Any? {
        val task = capture5 as SyncTask
        val api = capture4 as RemoteApi
        try {
            val client = api.clientProvider.get()
            val path = "user/" + (capture2 as UserSession).userId + "/share/" +
                (capture1 as ShareId).getLongId()
            val body = capture3 as ShareUpdateBody
            val builder = RequestBuilder()
            builder.method = HttpVerb.SEND
            builder.url(path)
            builder.body = body
            val bodyClass = ShareUpdateBody::class
            val bodyType: KType? = try {
                typeOf<ShareUpdateBody>()
            } catch (e: Throwable) {
                null
            }
            builder.bodyType = BodyTypeInfo(bodyClass, bodyType)
            builder.method = HttpVerb.SEND
            val response = HttpStatement(builder, client).execute()
            val remoteId = AppUtils.readResponseId(response as HttpResult)
            val item = task.item
            Diagnostics.debug("s40.d", "sendToNet success $item")
            val queue = task.queue
            if (!queue.session.isLoggedIn()) {
                Diagnostics.warning("s40.d", "User has logged out")
                queue.fail(-2, "user logged out")
                return Unit
            }
            queue.complete(item, 0, remoteId)
            queue.next(false)
        } catch (e: Exception) {
            val error = (ErrorMapper.map(e) as ApiError?) ?: api.defaultError
            task.onFailure(error.code, error.message)
        }
        return Unit
    }

    /**
     * Emits at most twice: the cached value first, null included. On a miss, the loaded logo
     * follows, or null for any non-Success outcome. A null logoId throws before anything is
     * emitted.
     */
    private suspend fun loadFaceLogo(collector: FlowCollector<Any?>): Any? {
        val repository = capture3 as LogoRepository
        val config = capture5 as FaceConfig
        val logoId = config.logoId
        val params = if (logoId != null) FaceLogoParams(config.style, logoId) else null
        if (params == null) {
            throw NullPointerException("Face logo parameters shouldn't be null.")
        }
        val cache = repository.cache as LogoCache
        val cached = withContext(
            cache.dispatcher,
            androidx.lifecycle.u_2(cache, params, null, 9) as suspend CoroutineScope.() -> Any?,
        ) as FaceLogo?
        collector.emit(cached)
        if (cached != null) {
            return Unit
        }
        val outcome = (repository.loader as LogoLoader).load(params) as Outcome
        val success = outcome as? Success
        collector.emit(if (success != null) success.value as FaceLogo? else null)
        return Unit
    }

    private suspend fun readHlv(): Any? {
        val listener = capture2 as HlvListener
        val command = capture1 as Command
        // Any failure, including a result that is not a List, reaches listener.onError instead of
        // the caller.
        try {
            val connection = capture4 as DeviceConnection
            val reader = capture5 as HlvReader
            val keys = capture3 as List<*>
            val soundWriter = reader.soundWriter
            val result = (connection.hlvChannel.value as HlvChannel).reader.read(Pair(command, keys))
            listener.onResult(result as List<*>)
        } catch (e: Exception) {
            if (Logger.isLoggable(5)) {
                Logger.log(5, "HLV Read error.", e)
            }
            listener.onError(e)
        }
        return Unit
    }

    private suspend fun readCachedEntry(): Any? {
        val cache = capture5 as FileCache
        val key = capture3 as CacheKey
        val mutex = cache.mutex
        // The lock is taken before try, so the finally unlock runs only once the lock is held. The
        // whole scan and read happen under it.
        mutex.lock()
        val entry: CacheEntry?
        try {
            // Entries older than maxAge are skipped but not deleted. For example, with a one-hour
            // maxAge a file last modified more than 3,600,000 ms ago never matches.
            val cutoff = System.currentTimeMillis() - cache.maxAge.inWholeMilliseconds
            var match: String? = null
            for (candidate in cache.fileNames()) {
                val fileName = candidate as String
                // A file whose name does not parse is deleted. A failed delete is only logged, and
                // the scan moves on to the next name.
                val parsedKey = try {
                    CacheKeyParser.parse(fileName)
                } catch (e: Exception) {
                    if (Logger.isLoggable(6)) {
                        Logger.log(6, "Failed to parse file name. Deleting the file.", e)
                    }
                    try {
                        File(cache.directory(), fileName).delete()
                    } catch (deleteError: Exception) {
                        Logger.log(7, null, deleteError)
                    }
                    continue
                }
                // The first matching file in fileNames order wins, even if other files would also
                // match.
                if (CacheKeyMatcher.matches(parsedKey, key) &&
                    File(cache.directory(), fileName).lastModified() >= cutoff
                ) {
                    match = fileName
                    break
                }
            }
            entry = if (match == null) {
                null
            } else {
                // Touching the file resets its age, so an entry that keeps being read stays within
                // maxAge.
                File(cache.directory(), match).setLastModified(System.currentTimeMillis())
                val lines = File(cache.directory(), match).readText().split('\n')
                // The first line is the value and the second is optional. "a\nb\nc" gives ("a",
                // "b"), and text with no newline gives (text, null).
                CacheEntry(lines.first(), lines.getOrNull(1))
            }
        } finally {
            mutex.unlock()
        }
        return entry
    }

    private suspend fun writeSerializedFlow(writer: io.ktor.utils.io.f0_2): Any? {
        val serializer = capture2 as FlowSerializer
        val flow = capture1 as Flow<*>
        val kSerializer = capture5 as KSerializer<Any?>
        val charset = capture3 as Charset
        serializer.writeFlow(flow, kSerializer, charset, writer)
        return Unit
    }

    private suspend fun handleBackProgress(progressEvents: Flow<Any?>): Any? {
        val progress = capture5 as MutableFloatState
        val inPredictiveBack = capture3 as MutableState<Boolean>
        val navigationState = capture2 as NavigationState
        val backStack = capture1 as State<List<NavEntry>>
        var entry: NavEntry? = null
        // With one entry or none there is nothing to go back to, so no transition is prepared and
        // nothing is popped.
        if (backStack.value.size > 1) {
            progress.floatValue = 0f
            entry = backStack.value.lastOrNull()!!
            navigationState.prepareTransition(entry)
            navigationState.prepareTransition(backStack.value[backStack.value.size - 2])
        }
        try {
            progressEvents.collect(
                BackProgressCollector(backStack, inPredictiveBack, progress, 2) as FlowCollector<Any?>,
            )
            // Normal completion of the gesture pops the top entry without a transition.
            if (backStack.value.size > 1) {
                inPredictiveBack.value = false
                navigationState.pop(entry!!, false)
            }
        } catch (e: CancellationException) {
            // The gesture was cancelled, so the entry stays on the back stack.
            if (backStack.value.size > 1) {
                inPredictiveBack.value = false
            }
        }
        return Unit
    }

    private suspend fun runImageChain(): Any? {
        val pipeline = capture4 as ImagePipeline
        // Interceptors start at index 0. The last argument only records whether a target is
        // present.
        val chain = ProcessingChain(
            pipeline,
            (capture2 as ImageJob).options.interceptors,
            0,
            pipeline,
            capture1 as TargetSize,
            capture5 as ImageEventListener,
            (capture3 as ImageTarget?) != null,
        )
        return chain.proceed()
    }

    @OptIn(InternalCoroutinesApi::class)
    private suspend fun startWriter(scope: CoroutineScope): Any? {
        val channel = capture3 as io.ktor.utils.io.m_2
        // The writer runs in a child of the caller's job, so join in finally also waits for
        // coroutines the block launched in that context.
        val job = Job(scope.coroutineContext.job)
        try {
            val block = capture1 as suspend (Any?) -> Any?
            block(io.ktor.utils.io.s0_2(channel, scope.coroutineContext + job))
            // complete() lets the job finish once its children do. If the outer job was cancelled
            // meanwhile, its cancellation exception is passed to channel.a.
            job.complete()
            if (scope.coroutineContext.job.isCancelled) {
                channel.a(scope.coroutineContext.job.getCancellationException())
            }
        } catch (cause: Throwable) {
            job.cancel(kotlinx.coroutines.CancellationException("Exception thrown while writing to channel", cause))
            channel.a(cause)
        } finally {
            job.join()
            // Any failure from channel.c is dropped, so it cannot replace an exception already
            // being thrown.
            runCatching { channel.c() }
        }
        return Unit
    }

    private suspend fun createConfig(): Any? {
        val reporter = capture1 as BugReporter
        val description = capture5 as String
        val context = reporter.context as Context
        // Any failure in building the report leaves it empty, and the description is still sent. A
        // missing package or version name gives "".
        val deviceReport = try {
            val size: Size = ScreenMetrics.screenSize(context)
            val versionName = try {
                PackageInfos.get(context, context.packageName).versionName ?: ""
            } catch (e: PackageManager.NameNotFoundException) {
                ""
            }
            val versionCode = com.bumptech.glide.c_2.l(context)
            val bleConfiguration = reporter.bleConfig
            val manufacturer = Build.MANUFACTURER
            val model = Build.MODEL
            val product = Build.PRODUCT
            val release = Build.VERSION.RELEASE
            val sdkInt = Build.VERSION.SDK_INT
            val appLocale = Diagnostics.getAppLocale(context)
            val systemLocale = Locale.getDefault()
            val zone = TimeZone.getDefault()
            val displayLocale = Locale.US
            // With daylight set to true, the short name is the daylight-saving one, whatever the
            // current date.
            val timeZoneName = zone.getDisplayName(true, TimeZone.SHORT, displayLocale)
            val width = size.width
            val height = size.height
            val density = context.resources.displayMetrics.density
            val cpuAbis = Build.SUPPORTED_ABIS.joinToString()
            """
            ---- Device report ----
            App version: $versionName ($versionCode)
            BLE configuration: $bleConfiguration
            Manufacturer, model and product: $manufacturer $model ($product)
            Android Release: $release ($sdkInt)
            App locale: $appLocale
            System locale: $systemLocale
            Timezone: $timeZoneName
            Screen: $width x $height, density: $density
            CPU ABIs: $cpuAbis
            """.trimIndent()
        } catch (e: Exception) {
            if (Logger.isLoggable(6)) {
                Logger.log(6, "Failed to create device report", e)
            }
            ""
        }
        // Layout: "Description:", a blank line, the description, a blank line, then the device
        // report.
        val report = "Description:\n\n$description\n\n$deviceReport"
        val attachments = capture3 as List<*>
        val logs = withContext(
            reporter.ioDispatcher as CoroutineDispatcher,
            LogCollectTask(reporter, null) as suspend CoroutineScope.() -> Any?,
        ) as List<*>
        return BugReport(report, attachments, logs)
    }

    private suspend fun trackProgress(scope: CoroutineScope): Any? {
        val expected = capture2 as Ref.IntRef
        val completed = capture1 as Ref.IntRef
        val progressSink = capture5 as ProgressSink
        val updates = capture3 as Channel<*>
        while (true) {
            if (!scope.isActive) {
                return Unit
            }
            // A null from the task is indistinguishable from a timeout and also adds an expected
            // step.
            val received = withTimeoutOrNull(
                1.2.seconds,
                ReceiveTask(updates, scope, null, 24) as suspend CoroutineScope.() -> Any?,
            )
            // A missed update counts as one more expected step.
            if (received == null) {
                expected.element++
            }
            // Every wakeup, received or timed out, counts as one completed step. A timeout also
            // adds one expected step. For example, with 4 of 10 done, a timeout makes it 5 of 11,
            // so 45 after truncation.
            val percent = (++completed.element * 100.0 / expected.element).toInt()
            if (Logger.isLoggable(3)) {
                Logger.log(3, "Progress: $percent (${completed.element} of ${expected.element})", null)
            }
            progressSink.update(percent)
        }
    }

    private suspend fun resolvePendingDevice(): Any? {
        val skipSearch = capture1 as Ref.BooleanRef
        val pendingDevice = capture3 as MutableState<PendingDevice?>
        val activity = capture5 as OnboardingActivity
        // Waits 200 ms before reading the pending device.
        delay(200L)
        val hardwareId = pendingDevice.value?.hardwareId
        if (hardwareId == null) {
            OnboardingFlow.finish(activity, skipSearch.element, pendingDevice.value)
            return Unit
        }
        val devices = (capture2 as DeviceRepository).store.devices.first() as Iterable<*>
        // A device that is already stored needs no search, so the flag is cleared and the pending
        // device dropped.
        if (devices.any { (it as DeviceInfo).hardwareId == hardwareId }) {
            skipSearch.element = false
            pendingDevice.value = null
        }
        OnboardingFlow.finish(activity, skipSearch.element, pendingDevice.value)
        return Unit
    }

    private suspend fun handleSearchStart(): Any? {
        val analytics = capture3 as AnalyticsHolder
        val navController: BaseNavController = capture1 as HostNavController
        val permissionChecker = capture4 as PermissionChecker
        val activity = capture2 as OnboardingActivity
        // A missing permission sends the user to the permissions route, with no analytics event
        // and no settings read.
        if (permissionChecker.missingPermission(activity) != null) {
            navController.navigate(NavOptionsBlock(11, OptionsBlock(27)), PermissionsRoute)
            return Unit
        }
        val settings = capture5 as OnboardingSettings
        val store = settings.store as SettingsStore
        val shouldSearch = withContext(
            store.dispatcher as CoroutineDispatcher,
            SettingsReadTask(store, null, 17) as suspend CoroutineScope.() -> Boolean,
        )
        // The event is tracked before navigating, on both branches.
        if (shouldSearch) {
            AppUtils.trackEvent(analytics.tracker, "onboarding_start_search_for_dalnora")
            navController.navigate(NavOptionsBlock(2, ConfigBlock(20)), SearchRoute)
        } else {
            AppUtils.trackEvent(analytics.tracker, "onboarding_skip_search_for_dalnora")
            NavigationExtensions.navigateToSkip(navController, TransitionBlock(25))
        }
        return Unit
    }

    private suspend fun observeTextLayout(): Any? {
        val session = capture4 as TextFieldSession
        try {
            val layoutState = capture2 as MutableState<*>
            val layoutChanges = androidx.compose.runtime.t_2.J(
                androidx.compose.foundation.lazy.layout.f0_2(layoutState, 17),
            )
            layoutChanges.collect(
                TextStateCollector(
                    session,
                    capture1 as InputSession,
                    capture5 as FocusHolder,
                    capture3 as ImeConfig,
                    1,
                ) as FlowCollector<Any?>,
            )
        } finally {
            // The session is released even when collection is cancelled.
            TextFieldSessions.release(session)
        }
        return Unit
    }

    private suspend fun bringCursorIntoView(): Any? {
        val requester = capture4 as ViewportRequester
        val value = capture2 as TextValue
        val fieldState = (capture1 as TextFieldSession).state
        val layout = (capture5 as LayoutResultHolder).layout
        val offsetTranslator = capture3 as OffsetTranslator
        val offset = offsetTranslator.toTransformed(TextRanges.end(value.selection))
        // At the end of the text there is no character under the cursor, so the previous
        // character's rect is used. For "abc" with offset 3, the rect of offset 2 is used.
        val bounds = if (offset < layout.input.text.content.length) {
            layout.cursorRect(offset)
        } else if (offset != 0) {
            layout.cursorRect(offset - 1)
        } else {
            // Empty text: use a one pixel wide box as tall as a default line.
            val defaultSize = TextMeasures.defaultSize(fieldState.style, fieldState.density, fieldState.fontResolver)
            // The height is taken from the lower 32 bits of the packed size value.
            Bounds(0f, 0f, 1f, (defaultSize and 0xffffffffL).toInt().toFloat())
        }
        requester.bringIntoView(bounds)
        return Unit
    }

    private suspend fun runAccountRequest(): Any? {
        val service = (capture4 as AccountRepository).service
        return withContext(
            service.dispatcher,
            AccountRequestTask(
                capture1 as String,
                capture5 as String,
                capture3 as String,
                service,
                capture2 as UserSession,
                null,
                3,
            ) as suspend CoroutineScope.() -> Any?,
        )
    }

    private suspend fun runRetryLoop(producer: ProducerScope<Any?>): Any? {
        val tracker = capture1 as RetryTracker
        val debugLogging = Logger.isLoggable(3)
        // The retry channel exists only while the run is active. The finally closes it and clears
        // the field even when the run fails.
        tracker.retryChannel = RetryChannels.create(0)
        try {
            try {
                if (debugLogging) {
                    Logger.log(3, "State: Initial", null)
                }
                producer.send(InitialState)
                tracker.run(capture5 as HardwareId, capture3 as DeviceDescriptor, StateSender(producer, null, 0))
            } catch (e: CancellationException) {
                if (debugLogging) {
                    Logger.log(3, "State: Canceled", null)
                }
                producer.send(CanceledState)
                throw e
            }
        } finally {
            if (debugLogging) {
                Logger.log(3, "Closing retry channel", null)
            }
            (tracker.retryChannel as Channel<*>?)?.close()
            tracker.retryChannel = null
        }
        return Unit
    }

    private suspend fun awaitScanResult(scope: CoroutineScope): Any? {
        val emitState = capture5 as suspend (Any?) -> Any?
        val descriptor = capture1 as DeviceDescriptor?
        val model: DeviceModel? = if (descriptor is KnownDevice) {
            // Ordinals 6 to 8 have no model, and an ordinal past 8 throws.
            when (descriptor.variant.ordinal) {
                0 -> DeviceModel.Loop
                1 -> DeviceModel.LoopMercedesBenz
                2, 3 -> DeviceModel.Pop
                4, 5 -> DeviceModel.Card
                6, 7, 8 -> null
                else -> throw NoWhenBranchMatchedException()
            }
        } else {
            // A null descriptor and an UnrecognizedDevice both give no model. Any other descriptor
            // type throws.
            if (descriptor !is UnrecognizedDevice && descriptor != null) {
                throw NoWhenBranchMatchedException()
            }
            null
        }
        val completion = CompletableDeferred<Any?>()
        val tracker = capture3 as RetryTracker
        val scanning = scope.async(
            block = ScanTask(tracker, model, completion, null, 25) as suspend CoroutineScope.() -> Any?,
        )
        val waiting = scope.async(
            block = CompletionWaiter(completion, null, 0) as suspend CoroutineScope.() -> Any?,
        )
        // Whichever finishes first decides the result.
        val result = select<Any?> {
            scanning.onAwait(SelectHandler(waiting, null, 0) as suspend (Any?) -> Any?)
            waiting.onAwait(SelectHandler(scanning, null, 1) as suspend (Any?) -> Any?)
        } as ScanResult?
        if (result != null) {
            val resultModel = result.model
            // More than 2 attempts reports the retry limit and is the only path that returns the
            // result. Every other path returns null, and a null result emits no state.
            if (result.attempts() > 2) {
                emitState(RetryLimitState)
                return result
            }
            if (result.isFlagged) {
                emitState(FlaggedState)
            } else if (resultModel != null) {
                emitState(TypedState(resultModel))
            } else {
                emitState(UntypedState)
            }
        }
        return null
    }

    private suspend fun animateToValue(): Any? {
        val transition = capture3 as TransitionHolder
        val target = capture4
        val state = capture5 as SeekableState
        val previous = state.targetHolder.value
        // On a new target the seek restarts from fraction 0, with the old target recorded as the
        // current state.
        if (target != previous) {
            SeekableState.cancelAnimation(state)
            state.setFraction(0f)
            transition.setTarget(target)
            transition.setPlayTimeNanos(0L)
            state.setCurrent(previous)
            state.targetHolder.value = target
        }
        val composedTarget = state.mutex.withLock { state.composedTarget }
        if (target != composedTarget) {
            // Long.MIN_VALUE means no frame has been seen yet, so frameCallback is registered
            // instead of waiting for a next frame.
            if (state.lastFrameNanos == Long.MIN_VALUE) {
                androidx.compose.runtime.t_2.u(coroutineContext).a(state.frameCallback)
            } else {
                state.awaitNextFrame()
            }
            SeekableState.runAnimations(state)
        }
        val currentState = state.currentState
        val fractionState = state.fractionState
        if (currentState.value == target) {
            return Unit
        }
        if (fractionState.floatValue < 1f) {
            var animation = state.seekAnimation
            if (animation == null || animation.spec != null) {
                val spec = animation?.spec
                var initialVelocity = SeekableState.ZERO_VECTOR
                if (spec != null) {
                    val active = animation!!
                    initialVelocity = spec.velocityAt(
                        active.playTimeNanos,
                        active.value,
                        SeekableState.TARGET_VECTOR,
                        active.initialVelocity ?: SeekableState.ZERO_VECTOR,
                    ) as FloatVector
                } else if (animation != null && animation.playTimeNanos != 0L) {
                    val duration = animation.durationNanos
                    // A duration of Long.MIN_VALUE stands for unset, so the total duration is used
                    // instead. For example, 500 ms gives an initial velocity of 2 fractions per
                    // second. A non-positive duration keeps velocity zero.
                    val seconds = (if (duration == Long.MIN_VALUE) state.totalDurationNanos else duration) / 1e9f
                    if (!(seconds <= 0f)) {
                        initialVelocity = FloatVector(1f / seconds)
                    }
                }
                if (animation == null) {
                    animation = SeekAnimation()
                }
                val value = animation.value
                animation.spec = null
                animation.finished = false
                animation.startValue = fractionState.floatValue
                value.set(0, fractionState.floatValue)
                val total = state.totalDurationNanos
                animation.durationNanos = total
                animation.playTimeNanos = 0L
                animation.initialVelocity = initialVelocity
                // This is the unplayed part of the total. For example, fraction 0.25 of 400 ms
                // leaves 300 ms.
                animation.remainingNanos =
                    androidx.datastore.preferences.protobuf.j1_2.H((1.0 - fractionState.floatValue) * total)
                state.seekAnimation = animation
            }
        }
        // After the animation, the target becomes the current state and the fraction is reset to 0
        // for the next seek.
        SeekableState.animateToTarget(state)
        state.setCurrent(target)
        SeekableState.finishAnimation(state)
        state.setFraction(0f)
        return Unit
    }

    /**
     * Returns Nothing: this ends only by exception or cancellation, and the finally clears
     * currentRequest either way.
     */
    private suspend fun startTextInput(scope: CoroutineScope): Nothing {
        val serviceState = capture1 as InputServiceState
        val sessionHost = capture2 as InputSessionHost
        val view: View = sessionHost.view
        val cursorTracker = CursorTracker(view)
        val request = InputRequest(sessionHost.view, EditAdapter(capture3 as InputModifierNode), cursorTracker)
        if (InputFeatures.enabled) {
            scope.launch(
                block = BackgroundWork(serviceState, cursorTracker, null, 12) as suspend CoroutineScope.() -> Unit,
            )
        }
        (capture5 as ((Any?) -> Any?)?)?.invoke(request)
        serviceState.currentRequest = request
        try {
            sessionHost.startInputMethod(request)
        } finally {
            serviceState.currentRequest = null
        }
    }

    private suspend fun ringDevice(scope: CoroutineScope): Any? {
        val debugLogging = Logger.isLoggable(3)
        val deviceId = capture3 as DeviceId
        val viewModel = capture1 as androidx.lifecycle.j1_2
        // The delivery wait is started before the ring command is sent.
        val deliveryListener = scope.async(
            block = BackgroundWork(viewModel, deviceId, null, 29) as suspend CoroutineScope.() -> Any?,
        )
        val ringService = viewModel.l0 as RingService
        val outcome = ringService.scope.async(
            ringService.dispatcher,
            block = RingTask(
                ringService,
                capture5 as UserSession,
                deviceId,
                CommandType.Ring,
                null,
                0,
            ) as suspend CoroutineScope.() -> Any?,
        ).await() as Outcome
        if (outcome !is Success) {
            if (outcome !is Failure) {
                throw NoWhenBranchMatchedException()
            }
            deliveryListener.cancel(null)
            val reason = outcome.value
            val ordinal = (reason as AccessError).ordinal
            // Ordinals 0 and 1 log the inaccessible device and launch a refresh. Ordinal 2 fails
            // without either, and any other ordinal throws.
            if (ordinal != 0 && ordinal != 1) {
                if (ordinal != 2) {
                    throw NoWhenBranchMatchedException()
                }
            } else {
                Logger.log(6, null, IOException("Shared device inaccessible: $deviceId. Reason: $reason."))
                (viewModel.Y as CoroutineScope).launch(
                    block = RefreshTask(viewModel, null, 28) as suspend CoroutineScope.() -> Unit,
                )
            }
            return Failure(Unit)
        }
        // A successful ring still counts as a failure unless the delivery message arrives within 5
        // seconds. On timeout the wait is cancelled.
        val delivered = withTimeoutOrNull(
            5.seconds,
            AwaitTask(deliveryListener, null, 2) as suspend CoroutineScope.() -> Any?,
        ) as RingDeliveredMessage?
        if (delivered != null) {
            if (debugLogging) {
                Logger.log(3, "Got RingDelivered message back.", null)
            }
            return Success(Unit)
        }
        deliveryListener.cancel(null)
        if (debugLogging) {
            Logger.log(3, "RingDelivered message was not delivered.", null)
        }
        return Failure(Unit)
    }

    private suspend fun loadBitmap(): Any? {
        val renderOptions = RenderOptions()
        val imageState = capture3 as MutableState<Any?>
        // Rendering runs on Dispatchers.Default, and the state is set back on the caller's
        // context.
        val bitmap = withContext(
            Dispatchers.Default,
            BitmapRenderTask(
                capture1 as AvatarSource,
                capture2 as Context,
                capture5 as AvatarStyle,
                renderOptions,
                null,
                5,
            ) as suspend CoroutineScope.() -> Any?,
        ) as Bitmap
        imageState.value = BitmapImage(bitmap)
        return Unit
    }

    private suspend fun collectWithLifecycle(producer: androidx.compose.runtime.s1_2): Any? {
        androidx.lifecycle.a1_2.l(
            capture2 as androidx.lifecycle.c0_2,
            capture1 as androidx.lifecycle.t_2,
            CollectTask(capture5 as CoroutineContext, capture3 as Flow<*>, producer, null, 2),
        )
        return Unit
    }

    private suspend fun stopBondMonitoring(): Any? {
        val monitor = capture5 as BondMonitor
        val dalnoraId = capture3 as DalnoraId
        monitor.mutex.withLock {
            monitor.pendingIds.remove(dalnoraId)
            // The receiver is unregistered only when the last pending id is removed, under the
            // same mutex that guards pendingIds.
            if (monitor.pendingIds.isEmpty()) {
                com.google.android.play.core.appupdate.b_2.p0("DalnoraBondMonitor -> bondStateReceiver")
                monitor.context.unregisterReceiver(monitor.bondStateReceiver)
            }
        }
        return Unit
    }
}
