// Kinds of StateMachineCoroutine that no file constructs, moved out unchanged so the rest can build; left out of the build.
// Moved unchanged from app/coroutines/StateMachineCoroutine.kt: kinds 2-7, 13, 14, 16, 19-21, 24 and 25 (their branches
// of `when (caseIndex)` in StateMachineCoroutine.invoke and their bodies), and the two constructors no file calls
// (only these kinds read capture4 or are built through them). Files construct only kinds 8, 15 and 27; kind 15 (below) only from a class no file constructs.

package app.coroutines

// Imports these lines use in StateMachineCoroutine.kt (those still used there stay there too):
import access.AccessError
import account.AccountRepository
import accounttasks.AccountRequestTask
import analytics.AnalyticsHolder
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Build
import android.util.Size
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import animation.TransitionBlock
import apierror.ApiError
import apimodel.DeviceUpdateBody
import apimodel.MessageDataBody
import apimodel.ShareUpdateBody
import avatar.AvatarSource
import avataroptions.RenderOptions
import avatarrender.BitmapRenderTask
import avatarstyle.AvatarStyle
import command.CommandPayload
import commandtypes.CommandType
import connection.DeviceConnection
import connection.SettingsStore
import devices.DeviceDescriptor
import devices.DeviceModel
import devices.HardwareId
import devices.KnownDevice
import devices.UnrecognizedDevice
import display.ScreenMetrics
import errors.ErrorMapper
import face.FaceConfig
import face.customize.FaceLogo
import face.customize.CustomFaceLogoParameters as FaceLogoParams
import graphics.BitmapImage
import hlv.HlvListener
import hlvreader.HlvReader
import io.ktor.client.statement.HttpStatement
import httpmethod.HttpVerb
import java.io.IOException
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref
import kotlin.reflect.KType
import kotlin.reflect.typeOf
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.selects.select
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.withTimeoutOrNull
import logging.Diagnostics
import logging.Logger
import app.repository.FaceLogoRepository as LogoRepository
import e40.FaceLogoCache as LogoCache
import logoloader.LogoLoader
import messages.RingDeliveredMessage
import navblocks.OptionsBlock
import navextensions.NavigationExtensions
import navigation.BaseNavController
import navigation.HostNavController
import navoptions.NavOptionsBlock
import net.dalnora.app.ui.onboarding.OnboardingActivity
import net.dalnora.domain.device.DeviceId
import net.dalnora.domain.message.MessageId
import net.dalnora.domain.share.ShareId
import network.RemoteApi
import outcome.Failure
import outcome.Outcome
import outcome.Success
import packages.PackageInfos
import permissions.PermissionChecker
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
import sound.SoundWriter
import soundinfo.SoundInfoRequest
import sync.SyncTask
import tasks.BackgroundWork
import textlayout.ConfigBlock
import transport.AwaitTask
import transport.HlvChannel
import io.ktor.util.reflect.TypeInfo as BodyTypeInfo
import util.AppUtils

    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, fifth: Any?, continuation: Any?, caseIndex: Int) :
        this(caseIndex, first, second, third, fourth, fifth)

    constructor(third: Any?, fourth: Any?, fifth: Any?, continuation: Any?, caseIndex: Int) :
        this(caseIndex, null, null, third, fourth, fifth)

    // branches of `when (caseIndex)` in invoke:
        2 -> requestSoundInfo(receiver as CoroutineScope)
        3 -> sendMessageData()
        4 -> sendDeviceUpdate()
        5 -> sendShareUpdate()
        6 -> loadFaceLogo(receiver as FlowCollector<Any?>)
        7 -> readHlv()
        13 -> createConfig()
        14 -> trackProgress(receiver as CoroutineScope)
        16 -> handleSearchStart()
        19 -> runAccountRequest()
        20 -> runRetryLoop(receiver as ProducerScope<Any?>)
        21 -> awaitScanResult(receiver as CoroutineScope)
        24 -> ringDevice(receiver as CoroutineScope)
        25 -> loadBitmap()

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
                (capture1 as MessageId).longId + "/data"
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
                (capture1 as DeviceId).longId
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
                (capture1 as ShareId).longId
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

// ---- Moved unchanged from StateMachineCoroutine.kt: kind 15 (its only constructor call is in app/flow2/OnboardingActionLambda.kt,
// which no file constructs), its branch of `when (caseIndex)`, its body and the imports only it used.
import androidx.compose.runtime.MutableState
import devicemodel.DeviceInfo
import devicerepo.DeviceRepository
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import net.dalnora.app.ui.onboarding.OnboardingActivity
import onboarding.PendingDevice
import onboardingflow.OnboardingFlow
        15 -> resolvePendingDevice()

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
