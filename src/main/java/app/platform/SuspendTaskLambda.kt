/*
 * Runs one of many short coroutine bodies, chosen by the branch number, each reading its three
 * captured values as the types its call site supplied. A caller invokes the object with a receiver
 * and a continuation. invoke calls create to build a fresh instance, and for some branches the
 * receiver becomes the first capture. invoke then runs invokeSuspend on that instance with Unit.
 * The bodies cover starting the SDK core, loading animation image bitmaps, reading JSON values
 * from a channel, writing cache files, updating UI state, launching pointer-input coroutines and
 * sending a login request.
 */
package app.platform

import account.AccountViewModel
import account.LoginInProgress
import account.OpenLinkEvent
import adapters.Adapter
import adapters.AdapterChain
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.location.Address
import android.location.Geocoder
import android.util.Base64
import androidx.compose.runtime.a1_2
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.j1_2
import api.AccountApi
import apis.ApiDescriptor
import assembly.Assembler
import auth.AuthSession
import kotlinx.coroutines.channels.BufferOverflow as OverflowPolicy
import builders.Builder
import callbacks.Action
import app.ui.func.BinaryFunction
import callbacks.Callback
import closing.CloseSupport
import com.airbnb.lottie.LottieImageAsset as a0_2
import com.airbnb.lottie.LottieComposition as k
import com.google.android.gms.internal.measurement.b5_2
import com.google.android.gms.internal.measurement.g4_2
import com.google.android.libraries.places.internal.oh0
import combine.Combiner
import combine.Linker
import components.SharedComponent
import core.Core
import coroutines.Launcher
import coroutines.ResultSink
import kotlinx.coroutines.CoroutineScope as Scope
import kotlinx.coroutines.CoroutineStart as StartMode
import counters.Counter
import credentials.LoginCredentials
import defaults.DefaultSource
import app.device3.DeviceInfo
import devices.Device
import ble.product.DeviceFilter
import devices.DeviceHandle
import devices.DeviceQuery
import di.ChainedProvider
import di.ContextDerivedProvider
import di.ContextFactory
import di.ContextProvider
import di.DataRepository
import di.PairedProvider
import di.StaticProvider
import di.TripleProvider
import factories.SimpleFactory
import face.customize.FaceLogo
import faces.FaceRingtone
import flows.ProducerFlow
import flows.StateCell
import geo.Coordinates
import geocoding.GeocoderProvider
import graph.GraphProvider
import handlers.HandlerProvider
import com.airbnb.lottie.utils.Utils as Bitmaps
import com.airbnb.lottie.utils.Logger as ImageLog
import inject.InstanceSource
import androidx.compose.ui.input.pointer.PointerInputScope as PointerScope
import interaction.InteractionController
import io.ktor.utils.io.t_2
import itemlist.ItemListUiState
import itemlist.ItemListViewModel
import itemlist.ListItem
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.ArrayList
import java.util.Locale
import java.util.concurrent.CountDownLatch
import kotlinx.serialization.json.Json as JsonFormat
import kotlinx.serialization.serializer
import kotlinx.serialization.json.DecodeSequenceMode as SequenceMode
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import app.coroutine6.CoroutineContinuation as SuspendLambdaBase
import lexing.ArrayWrappedIterator
import lexing.ReaderLexer
import lexing.SeparatedIterator
import app.social.LinkOpener
import listeners.CallbackBridge
import logging.AppLog as Log
import logocache.FaceLogoCache
import model.EntityId
import model.ModeValue
import modifiers.InteractionLambda
import modifiers.InteractionNode
import nav.NavigationIdle
import navhost.DialogHostNavigator
import navigation.NavigatorBase
import navigation.StackEntry
import net.dalnora.app.platform.PlatformRetryPlatformStartWorker
import net.dalnora.model.db.datasource.LocalDataRepository
import observers.ObserverLambda
import pairing.ScreenState
import pairing.ScreenViewModel
import pairs.SourceLink
import pairs.SourcePair
import permissionmodes.RequestMode
import app.guide.actions.Denied
import app.guide.actions.Granted
import app.permissions.PermissionRequester
import app.permissions.PermissionState
import permissionscreen.PermissionsUiState
import permissionscreen.PermissionsViewModel
import producers.FlowProducer
import providers.CompositeProvider
import readers.ChannelReader
import storage.RealmProvider
import responses.ResponseHandler
import result.Failure
import result.Success
import retry.RetryRequest
import app.ringtone.FaceRingtoneCache
import screens.ScreenRules
import dagger.internal.DoubleCheck as CachedSource
import sdklogging.SdkLogger
import sequences.IteratorSequence
import sequences.OnceSequence
import kotlinx.serialization.DeserializationStrategy
import serializers.SerializerLookup
import sessions.ConnectionSession
import setup.SetupCompletion
import setup.SetupIdle
import setup.SetupViewModel
import sources.DerivedSource
import support.CollectLambda
import support.ServiceHolder
import app.pairing.sync.StateHolder
import tasks.CallbackAdapter
import tasks.WatchLambda
import tracking.TrackedItem
import tracking.Tracker
import transactions.TransactionBlock
import io.ktor.util.reflect.TypeInfo as TypeToken
import work.WorkResult

/**
 * Coroutine body shared by several call sites; [branch] selects which body runs
 * and the captured values are interpreted accordingly.
 */
class SuspendTaskLambda(
    captured1: Any?,
    captured2: Any?,
    captured3: Any?,
    completion: Continuation<Any?>?,
    val branch: Int,
) :
    SuspendLambdaBase(2, completion), BinaryFunction<Any?, Any?, Any?> {
    /**
     * Mutable because create overwrites it on the fresh instance for branches 10, 13, 14, 16 and
     * 18, where the receiver passed to invoke becomes the first capture. Other branches keep the
     * value given at construction.
     */
    var captured1: Any? = captured1
    val captured2: Any? = captured2
    val captured3: Any? = captured3

    /**
     * Leaves captured1 null. create uses this constructor only for branches that fill captured1
     * right after construction, so no body reads the null.
     */
    constructor(captured2: Any?, captured3: Any?, completion: Continuation<Any?>?, branch: Int) :
        this(null, captured2, captured3, completion, branch)

    /**
     * Casts p1 to the receiver type for the branch: a ConnectionSession for 13, a Tracker for 14
     * and a CoroutineScope otherwise. A wrong argument therefore fails with ClassCastException
     * before any work starts. Each call builds a new instance, leaving this instance's captures
     * untouched.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (branch) {
            0, 1, 3, 6, 7, 8, 9, 11, 15, 16, 19, 20, 21 -> {
                val lambda = create(p1 as Scope, p2 as Continuation<Any?>) as SuspendTaskLambda
                lambda.invokeSuspend(Unit)
                Unit
            }

            13 -> {
                val lambda = create(p1 as ConnectionSession, p2 as Continuation<Any?>) as SuspendTaskLambda
                lambda.invokeSuspend(Unit)
                Unit
            }

            14 -> {
                val lambda = create(p1 as Tracker, p2 as Continuation<Any?>) as SuspendTaskLambda
                lambda.invokeSuspend(Unit)
                Unit
            }

            // These bodies produce a value the caller needs: a sequence (2), Success or Failure
            // (4, 5), the last launched Job (10, 18), a flow (12), or an Address or null (17).
            // Every other branch returns Unit whatever its body produced.
            2, 4, 5, 10, 12, 17, 18 -> (create(p1 as Scope, p2 as Continuation<Any?>) as SuspendTaskLambda).invokeSuspend(Unit)

            else -> {
                val lambda = create(p1 as Scope, p2 as Continuation<Any?>) as SuspendTaskLambda
                lambda.invokeSuspend(Unit)
                Unit
            }
        }
    }

    /**
     * Example: branch 13 created with session S yields a new instance whose captured1 is S, with
     * captured2 and captured3 carried over. For branches outside the five listed, the argument is
     * ignored and all three captures are copied.
     */
    override fun create(value: Any?, completion: Continuation<Any?>): Continuation<Any?> {
        return when (branch) {
            10 -> SuspendTaskLambda(captured2, captured3, completion, branch).also { it.captured1 = value }

            13 -> SuspendTaskLambda(captured2, captured3, completion, branch).also { it.captured1 = value }

            14 -> SuspendTaskLambda(captured2, captured3, completion, branch).also { it.captured1 = value }

            16 -> SuspendTaskLambda(captured2, captured3, completion, branch).also { it.captured1 = value }

            18 -> SuspendTaskLambda(captured2, captured3, completion, branch).also { it.captured1 = value }

            else -> SuspendTaskLambda(captured1, captured2, captured3, completion, branch)
        }
    }

    /**
     * The body runs straight through and never reads the result parameter. A capture of the wrong
     * type throws ClassCastException at its cast. Any branch number without its own case,
     * including 11, runs the final login body.
     */
    override fun invokeSuspend(result: Any?): Any? {
        when (branch) {
            0 -> {
                // Branch 0 starts the SDK core for the starter's client with the token from a
                // successful session. It then clears the starter's starting flag and, when a retry
                // request is present, completes it.
                val starter = captured1 as PlatformStarter
                // Null when there is no retry request; the completion at the end is then skipped.
                // The next line's cast means a session result that is not a Success throws
                // ClassCastException.
                val retryRequest = captured2 as RetryRequest?
                val session = (captured3 as Success).value as AuthSession
                if (Log.isLoggable(4)) {
                    Log.log(4, "Starting", null)
                }
                val client = starter.client
                val context = starter.context
                val authToken = session.authToken
                // The token is checked before the started flag, so a session without a token
                // throws even when the client is already running. The exception escapes before
                // starting is reset below.
                if (authToken == null) {
                    throw IllegalArgumentException("authToken must not be null")
                }
                // The logger is assigned on every start attempt, including ones that find the
                // client already started.
                b5_2.a_4 = client.logger as SdkLogger
                // started is set before the graph is built, so a later call on the same client
                // only logs, even if building below throws partway.
                if (client.started) {
                    b5_2.o("d9.b", "Client already started")
                } else {
                    // Wires the SDK object graph and starts its core once.
                    client.started = true
                    b5_2.o("d9.b", "Creating and starting Core")
                    val applicationContext = context.applicationContext
                        ?: throw IllegalArgumentException("Context must not be null.")
                    // The component's fields are filled in order from a to s, and later steps read
                    // earlier fields back through casts. Moving an assignment after its first read
                    // would make that cast fail on a null field.
                    val contextProvider = ContextProvider(applicationContext, 0)
                    val component = oh0()
                    component.a = contextProvider
                    val derivedProvider = ContextDerivedProvider(contextProvider, 0)
                    component.b = derivedProvider
                    val contextAdapter = Adapter(contextProvider, 4)
                    val secondDerivedProvider = ContextDerivedProvider(contextProvider, 1)
                    val sourceLink = SourceLink(9, contextAdapter, secondDerivedProvider)
                    val derivedAdapter = Adapter(derivedProvider, 23)
                    val contextFactory = ContextFactory(contextProvider, 1)
                    val graphProvider = GraphProvider(contextProvider, 12)
                    val linkedComposite = CompositeProvider(sourceLink, derivedAdapter, contextFactory, graphProvider, 16)
                    val serviceHolder = ServiceHolder(contextProvider, linkedComposite)
                    component.c = serviceHolder
                    component.d = SourcePair(10, derivedProvider, serviceHolder)
                    component.e = SimpleFactory(9)
                    // CachedSource.provider wraps a provider so its instance is created on the
                    // first get and that same instance is returned afterwards.
                    val rootSource = CachedSource.provider(StaticProvider.ROOT)
                    component.f = rootSource
                    val chainedSource = CachedSource.provider(ChainedProvider(rootSource, 0))
                    component.g = chainedSource
                    component.h = CachedSource.provider(DerivedSource(chainedSource, 2))
                    val storedDerivedProvider = component.b as ContextDerivedProvider
                    val chainedProvider = ChainedProvider(storedDerivedProvider, 1)
                    component.i = chainedProvider
                    val sourcePair = component.d as SourcePair
                    val pairedProvider = PairedProvider(contextProvider, sourcePair)
                    val baseFactory = component.e as SimpleFactory
                    val storedHolder = component.c as ServiceHolder
                    component.j = CompositeProvider(baseFactory, chainedProvider, pairedProvider, storedHolder, 15)
                    val defaultSource = CachedSource.provider(DefaultSource.INSTANCE)
                    val componentGraph = GraphProvider(component, 13)
                    component.k = CachedSource.provider(Combiner(22, defaultSource, componentGraph, false))
                    val factorySource = CachedSource.provider(SimpleFactory(4))
                    val modeValue = ModeValue(4)
                    val builderFactory = component.e as SimpleFactory
                    val firstBuilder = Builder(builderFactory, factorySource, modeValue, 1)
                    val counter = Counter(3)
                    val countedComposite = CompositeProvider(builderFactory, factorySource, modeValue, counter, 10)
                    val secondBuilder = Builder(builderFactory, factorySource, counter, 2)
                    component.l = CachedSource.provider(Assembler(13, firstBuilder, countedComposite, secondBuilder, false))
                    val handlerFactory = component.e as SimpleFactory
                    val handlerHolder = component.c as ServiceHolder
                    val handlerProvider = HandlerProvider(28, handlerFactory, handlerHolder)
                    val adapterChain = AdapterChain(handlerProvider, 14)
                    component.m = Linker(17, handlerProvider, adapterChain, false)
                    val combinedSource = component.k as InstanceSource
                    component.n = DerivedSource(combinedSource, 1)
                    component.o = CachedSource.provider(StaticProvider.SHARED)
                    val extraSource = CachedSource.provider(StaticProvider.EXTRA)
                    component.p = extraSource
                    val storedRootSource = component.f as InstanceSource
                    val sharedSource = component.o as InstanceSource
                    val tripleProvider = TripleProvider(storedRootSource, sharedSource, extraSource, 0)
                    val sharedFactory = component.e as SimpleFactory
                    val storedDerivedSource = component.h as InstanceSource
                    val storedChainedProvider = component.i as ChainedProvider
                    val sharedHolder = component.c as ServiceHolder
                    val storedComposite = component.j as CompositeProvider
                    val storedCombinedSource = component.k as InstanceSource
                    val assembledSource = component.l as InstanceSource
                    val linker = component.m as Linker
                    val combinedDerivedSource = component.n as DerivedSource
                    val storedChainedSource = component.g as InstanceSource
                    // The shared component gathers eleven earlier sources and providers; being
                    // cached, the get below and any later get return one instance.
                    component.q = CachedSource.provider(
                        SharedComponent(
                            sharedFactory,
                            storedDerivedSource,
                            storedChainedProvider,
                            sharedHolder,
                            storedComposite,
                            storedCombinedSource,
                            assembledSource,
                            linker,
                            combinedDerivedSource,
                            storedChainedSource,
                            tripleProvider
                        )
                    )
                    val storedSharedSource = component.o as InstanceSource
                    component.r = CachedSource.provider(PairedProvider(storedSharedSource, 0))
                    component.s = ContextFactory(contextProvider, 0)
                    // Calling get here builds the shared component immediately, and its result
                    // must be a DataRepository, which then backs the repository provider handed to
                    // Core.
                    val repository = (component.q as InstanceSource).get() as DataRepository
                    val repositoryPair = SourcePair(repository)
                    val repositoryProvider = CompositeProvider(applicationContext, repository, repositoryPair)
                    val locationApi: ApiDescriptor = com.google.android.gms.internal.location.e_2.l
                    val apiOptions = com.google.android.gms.common.api.b_2.b
                    val apiSettings = com.google.android.gms.common.api.g_2.c
                    // The location client receives the application context, as do the other
                    // context-based objects built here.
                    val locationClient = com.google.android.gms.internal.location.e_2(
                        applicationContext,
                        null,
                        locationApi,
                        apiOptions,
                        apiSettings
                    )
                    val locationSource = j1_2(applicationContext, locationClient)
                    val locationLink = SourceLink(locationSource)
                    val tokenProvider = CompositeProvider(applicationContext, authToken)
                    val deviceInfo = DeviceInfo(applicationContext)
                    // Core receives repository access, the location link, the auth token paired
                    // with the application context, and device information.
                    val core = Core(repositoryProvider, locationLink, tokenProvider, deviceInfo)
                    // Links core and client both ways and passes the client's listener to the
                    // core, all before start is requested.
                    client.core = core
                    core.client = client
                    core.setListener(client.listener)
                    val startedCore = client.core as Core
                    b5_2.o("u50.c", "Start")
                    // The start request is always recorded. startNow runs only when the core
                    // already reports ready; otherwise this call leaves it requested but not
                    // started.
                    startedCore.startRequested = true
                    if (startedCore.ready) {
                        startedCore.startNow()
                    }
                }
                // Reset under the starter's lock on both paths, whether the core was created now
                // or already existed.
                synchronized(starter) { starter.starting = false }
                if (retryRequest != null) {
                    val status = StartStatus.Success
                    // Passes Success to the waiting worker through its result array and latch.
                    // This is reached only when nothing above threw.
                    PlatformRetryPlatformStartWorker.completeStart(
                        retryRequest.results as Array<WorkResult>,
                        retryRequest.latch as CountDownLatch,
                        status
                    )
                }
                return Unit
            }

            // Branch 1 fills missing bitmaps for each image asset of the captured animation. It
            // tries inline base64 data URLs first, then files under the asset folder.
            1 -> {
                for (entry in ((captured1 as k).images as Map<*, *>).values) {
                    val asset = entry as a0_2
                    val fileName = asset.fileName
                    // Only assets without a bitmap whose name starts with "data:" and contains
                    // "base64," are decoded inline. Others go straight to the folder lookup.
                    if (asset.bitmap == null && fileName.startsWith("data:") && fileName.indexOf("base64,") > 0) {
                        try {
                            // Everything after the first comma is the payload: for
                            // "data:image/png;base64,QUJD" that is "QUJD". Decode flag 0 is
                            // Base64.DEFAULT.
                            val encoded = fileName.substring(fileName.indexOf(',') + 1)
                            val bytes = Base64.decode(encoded, 0)
                            val options = BitmapFactory.Options()
                            // Both decode paths use the same options, inScaled true and inDensity
                            // 160, so inline and file images are treated alike.
                            options.inScaled = true
                            options.inDensity = 160
                            asset.bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size, options)
                        } catch (e: IllegalArgumentException) {
                            // Malformed base64 is only logged; the asset then falls through to the
                            // folder lookup below.
                            ImageLog.warning("data URL did not have correct base64 format.", e)
                        }
                    }
                    val context = captured2 as Context
                    // The folder is joined to the file name with no separator added. "images/"
                    // plus "img_0.png" opens "images/img_0.png", while "images" would open
                    // "imagesimg_0.png". A null folder skips file loading.
                    val assetFolder = captured3 as String?
                    if (asset.bitmap == null && assetFolder != null) {
                        val stream: InputStream
                        try {
                            stream = context.assets.open(assetFolder + fileName)
                        } catch (e: IOException) {
                            // A missing asset file skips only this asset; the loop carries on with
                            // the next.
                            ImageLog.warning("Unable to open asset.", e)
                            continue
                        }
                        var bitmap: Bitmap?
                        try {
                            val options = BitmapFactory.Options()
                            options.inScaled = true
                            options.inDensity = 160
                            // decodeStream can return null for unreadable data, which leaves the
                            // asset's bitmap null.
                            bitmap = BitmapFactory.decodeStream(stream, null, options)
                        } catch (e: IllegalArgumentException) {
                            ImageLog.warning("Unable to decode image.", e)
                            bitmap = null
                        } finally {
                            // The stream is closed whether decoding succeeded or not, and a
                            // failing close is ignored.
                            try {
                                stream.close()
                            } catch (e: IOException) {
                            }
                        }
                        // Only a successful decode replaces the asset's bitmap; a null result
                        // leaves it as it was.
                        if (bitmap != null) {
                            // The decoded bitmap goes through resizeBitmapIfNeeded with the asset width and
                            // height before it is stored.
                            asset.bitmap = Bitmaps.resizeBitmapIfNeeded(bitmap, asset.width, asset.height)
                        }
                    }
                }
                return Unit
            }

            // Branch 2 sets up decoding of JSON values of the captured type from the channel,
            // using the captured Json configuration. It returns them as a sequence.
            2 -> {
                val channel = captured1 as t_2
                val reader = ChannelReader(channel, 0)
                val type = g4_2.g(captured2 as TypeToken)
                val json = captured3 as JsonFormat
                // kotlinType!! throws if the type info carries no Kotlin type, and the module
                // lookup throws when no serializer is found for that type.
                val deserializer = json.serializersModule.serializer(type.kotlinType!!) as DeserializationStrategy<Any?>
                val adapter = Adapter(reader)
                // The lexer reads the channel through a 16384-character buffer.
                val buffer = CharArray(16384)
                val lexer = ReaderLexer(adapter, buffer)
                // If the next token has code 8, it is consumed and the input is read as elements
                // of one array. Any other start means values separated by whitespace.
                val mode = if (lexer.peekToken() == 8) {
                    lexer.consumeToken(8.toByte())
                    SequenceMode.ARRAY_WRAPPED
                } else {
                    SequenceMode.WHITESPACE_SEPARATED
                }
                // The ordinal follows DecodeSequenceMode's declaration order:
                // WHITESPACE_SEPARATED, ARRAY_WRAPPED, then AUTO_DETECT.
                val iterator: Any = when (mode.ordinal) {
                    0 -> SeparatedIterator(json, lexer, deserializer)
                    1 -> ArrayWrappedIterator(json, lexer, deserializer)
                    2 -> throw IllegalStateException("AbstractJsonLexer.determineFormat must be called beforehand.")
                    else -> throw NoWhenBranchMatchedException()
                }
                val sequence = IteratorSequence(iterator, 1)
                return OnceSequence(sequence)
            }

            3 -> {
                // Branch 3 reacts to the requester's current permission state. Denied passes its
                // request mode to the callback held in captured2, and Granted runs the action held
                // in captured3. Both are read from their holders at this moment.
                val state = (captured1 as PermissionRequester).state.value as PermissionState
                if (state is Denied) {
                    ((captured2 as a1_2<*>).value as Callback).onResult(state.requestMode)
                } else {
                    // A state that is neither Denied nor Granted throws
                    // NoWhenBranchMatchedException.
                    if (state != Granted) {
                        throw NoWhenBranchMatchedException()
                    }
                    ((captured3 as a1_2<*>).value as Action).run()
                }
                return Unit
            }

            // Branch 4 writes the captured bitmap as PNG into the logo cache. It returns
            // Success(Unit) or Failure(Unit); failures are logged rather than thrown.
            4 -> {
                val unit = Unit
                val logo = captured2 as FaceLogo
                val cache = captured1 as FaceLogoCache
                val directory = cache.cacheDirectory.value as File
                // A missing directory is created. A plain file at that path is logged as an error,
                // deleted and replaced by a directory. mkdirs results are not checked, so a
                // failure shows up when the stream is opened and ends as Failure.
                if (!directory.exists()) {
                    directory.mkdirs()
                } else if (!directory.isDirectory) {
                    val message = "Faces cache directory is not a directory: $directory"
                    Log.log(6, null, IllegalStateException(message))
                    directory.delete()
                    directory.mkdirs()
                }
                val file = FaceLogoCache.fileFor(cache, logo)
                val faceId = logo.faceId
                // An old file for this logo is removed before the write starts, even if the write
                // then fails.
                if (file.exists()) {
                    file.delete()
                }
                var error: Exception? = null
                // The labeled run lets each failure record its exception and jump to the shared
                // logging and Failure return. Only the success path returns from inside.
                run stop@{
                    val stream: BufferedOutputStream
                    val bitmap: Bitmap
                    try {
                        val fileStream = FileOutputStream(file)
                        stream = BufferedOutputStream(fileStream, 1024)
                        // The bitmap cast sits inside this try, so a capture of the wrong type is
                        // caught as an Exception and ends in Failure.
                        bitmap = captured3 as Bitmap
                    } catch (e2: Exception) {
                        error = e2
                        return@stop
                    }
                    try {
                        // PNG is lossless, so quality 100 does not change the output.
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
                    } catch (e2: Throwable) {
                        // If compress throws, the stream is closed with the error attached and the
                        // error is rethrown. An Exception becomes the recorded error, while a
                        // Throwable that is not an Exception leaves this method.
                        try {
                            throw e2
                        } catch (e3: Throwable) {
                            try {
                                CloseSupport.closeAfterFailure(stream, e2)
                                throw e3
                            } catch (e4: Exception) {
                                error = e4
                                return@stop
                            }
                        }
                    }
                    try {
                        // Closing flushes the 1024-byte buffer, so close can still fail here, and
                        // that failure also ends in Failure.
                        stream.close()
                        if (Log.isLoggable(3)) {
                            val path = file.path
                            Log.log(
                                3,
                                "Face $faceId logo was saved to cache file $path.",
                                null
                            )
                        }
                        return unit.let { Success(it) }
                    } catch (e2: Exception) {
                        error = e2
                    }
                }
                // Reached only after a recorded failure; the log entry carries that exception.
                if (Log.isLoggable(6)) {
                    Log.log(6, "Saving face $faceId logo to cache file failed.", error)
                }
                return Failure(unit)
            }

            // Branch 5 follows the same steps as branch 4 for a ringtone, writing the captured
            // bytes unchanged instead of compressing a bitmap.
            5 -> {
                val unit = Unit
                val ringtone = captured2 as FaceRingtone
                val cache = captured1 as FaceRingtoneCache
                val directory = cache.cacheDirectory.value as File
                if (!directory.exists()) {
                    directory.mkdirs()
                } else if (!directory.isDirectory) {
                    val message = "Faces cache directory is not a directory: $directory"
                    Log.log(6, null, IllegalStateException(message))
                    directory.delete()
                    directory.mkdirs()
                }
                // The file name comes from the cache instance here, whereas branch 4 passes the
                // cache to a static fileFor.
                val file = cache.fileFor(ringtone)
                val faceId = ringtone.faceId
                if (file.exists()) {
                    file.delete()
                }
                var error: Exception? = null
                run stop@{
                    val stream: BufferedOutputStream
                    val bytes: ByteArray
                    try {
                        val fileStream = FileOutputStream(file)
                        stream = BufferedOutputStream(fileStream, 1024)
                        bytes = captured3 as ByteArray
                    } catch (e2: Exception) {
                        error = e2
                        return@stop
                    }
                    try {
                        // A write failure is handled as in branch 4: the stream is closed with the
                        // error attached, and an Exception ends in Failure.
                        stream.write(bytes)
                    } catch (e2: Throwable) {
                        try {
                            throw e2
                        } catch (e3: Throwable) {
                            try {
                                CloseSupport.closeAfterFailure(stream, e2)
                                throw e3
                            } catch (e4: Exception) {
                                error = e4
                                return@stop
                            }
                        }
                    }
                    try {
                        stream.close()
                        if (Log.isLoggable(3)) {
                            val path = file.path
                            Log.log(
                                3,
                                "Face $faceId ringtone was saved to cache file $path.",
                                null
                            )
                        }
                        return Success(unit)
                    } catch (e2: Exception) {
                        error = e2
                    }
                }
                if (Log.isLoggable(6)) {
                    Log.log(6, "Saving face $faceId ringtone to cache file failed.", error)
                }
                return Failure(unit)
            }

            6 -> {
                // Branch 6 marks each entry of the captured set complete unless it is still in the
                // navigator's in-progress transitions or in the captured transitioning list.
                // Example: with entries A and B, A in progress and the list empty, only B is
                // completed.
                val entries = (captured1 as a1_2<*>).value as Set<*>
                val navigator: NavigatorBase = captured2 as DialogHostNavigator
                val transitioning = captured3 as SnapshotStateList<*>
                for (entry in entries as Iterable<StackEntry>) {
                    if (!(navigator.state()
                            .transitionsInProgress.flow.value as List<*>).contains(entry) && !transitioning.contains(entry)
                    ) {
                        navigator.state().markComplete(entry)
                    }
                }
                return Unit
            }

            7 -> {
                // Branch 7 runs one write transaction for the entity id and value on a newly
                // opened realm.
                val dataSource = (captured1 as LocalDataRepository).dataSource
                val id = captured2 as EntityId
                val value = captured3
                val realm = RealmProvider.open()
                try {
                    realm.a0(TransactionBlock(dataSource, id, value, 5))
                } catch (e2: Throwable) {
                    // On a failed transaction the realm is closed with the error attached and the
                    // original error is rethrown. The plain close below runs only after success.
                    try {
                        throw e2
                    } finally {
                        CloseSupport.closeAfterFailure(realm, e2)
                    }
                }
                realm.close()
                return Unit
            }

            8 -> {
                // Branch 8 acts only when the screen state holds a pending result. It hands that
                // result to the callback first and then clears it in the UI state; with no pending
                // result nothing happens.
                val destination = ((captured1 as a1_2<*>).value as ScreenState).pendingResult
                if (destination != null) {
                    val viewModel = captured2 as ScreenViewModel
                    ((captured3 as a1_2<*>).value as Callback).onResult(destination)
                    val uiState = viewModel.uiState
                    uiState.updateState(null, ScreenState.copyWith(uiState.value as ScreenState, null, false, 5))
                }
                return Unit
            }

            9 -> {
                // Branch 9 sets the setup state to idle before the completion result reaches the
                // callback.
                val uiState = (captured1 as SetupViewModel).uiState
                val idle = SetupIdle
                uiState.updateState(null, idle)
                ((captured3 as a1_2<*>).value as Callback).onResult((captured2 as SetupCompletion).result)
                return Unit
            }

            10 -> {
                // Branch 10: captured1 is the scope given to invoke. Both collectors are launched
                // UNDISPATCHED, so each runs on the current thread up to its first suspension
                // before launch returns. The second Job is returned.
                val scope = captured1 as Scope
                val start = StartMode.UNDISPATCHED
                val pointerScope = captured2 as PointerScope
                val stateHolder = captured3 as StateHolder
                Launcher.launch(scope, null, start, CollectLambda(pointerScope, stateHolder, null, 1), 1)
                return Launcher.launch(scope, null, start, CollectLambda(pointerScope, stateHolder, null, 2), 1)
            }

            // Branch 11 is in SuspendTaskLambdaUnbuiltKinds.kt: no file constructs it.

            12 -> {
                // Branch 12 logs at level 3, then builds a flow from the shared component for the
                // captured query and filter.
                if (Log.isLoggable(3)) {
                    Log.log(3, "Execute", null)
                }
                val component = captured1 as SharedComponent
                val query = captured2 as DeviceQuery
                val filter = captured3 as DeviceFilter
                val producer = FlowProducer(component, query, filter, null, 20)
                val context = EmptyCoroutineContext
                val overflow = OverflowPolicy.SUSPEND
                // -2 is the Channel.BUFFERED capacity constant of kotlinx.coroutines, and SUSPEND
                // makes a full buffer suspend the sender.
                return ProducerFlow(producer, context, -2, overflow)
            }

            13 -> {
                // Branch 13: the session's device must be the very same object as the captured
                // handle. An equal but distinct handle, or a null device, leaves the sink
                // incomplete.
                val session = captured1 as ConnectionSession
                val device = session.device
                if (device != null && device === (captured2 as DeviceHandle)) {
                    (captured3 as ResultSink).complete(session)
                }
                return Unit
            }

            14 -> {
                (captured1 as Tracker).record(captured2 as TrackedItem, captured3 as Long?)
                // Branch 14 records the item with the optional Long on the tracker passed to
                // invoke; the body itself returns Unit.
                return Unit
            }

            15 -> {
                // Branch 15 reports permission analytics and updates the UI state from two
                // permission states, the first and the second.
                val viewModel = captured1 as PermissionsViewModel
                val firstState = captured2 as PermissionState
                val secondState = captured3 as PermissionState
                val uiState = viewModel.uiState
                val analytics = viewModel.analytics
                // The first call only sets initialized and, for screens ScreenRules tracks,
                // reports first denials. Later calls report every denial with whether it is
                // settings-only, then update the UI state before the grant checks.
                if (viewModel.initialized) {
                    if (firstState is Denied) {
                        analytics.trackDenial(viewModel.screen(), false, firstState.requestMode == RequestMode.SettingsOnly)
                    }
                    if (secondState is Denied) {
                        analytics.trackDenial(viewModel.screen(), true, secondState.requestMode == RequestMode.SettingsOnly)
                    }
                    uiState.updateState(
                        null,
                        PermissionsUiState.copyWith(uiState.value as PermissionsUiState, false, false, null, false, 15)
                    )
                } else {
                    viewModel.initialized = true
                    if (ScreenRules.isTracked(viewModel.screen())) {
                        if (firstState is Denied) {
                            analytics.trackFirstDenial(viewModel.screen(), false)
                        }
                        if (secondState is Denied) {
                            analytics.trackFirstDenial(viewModel.screen(), true)
                        }
                    }
                }
                val isFirstGranted = firstState is Granted
                // A grant is reported only when the stored state does not already show it.
                // Example: firstGranted false and firstState Granted sends trackGrant(screen,
                // false), and the update below stores the grant, so a repeat call with the same
                // state sends nothing.
                if (isFirstGranted && !(uiState.value as PermissionsUiState).firstGranted) {
                    analytics.trackGrant(viewModel.screen(), false)
                }
                val isSecondGranted = secondState is Granted
                if (isSecondGranted && !(uiState.value as PermissionsUiState).secondGranted) {
                    analytics.trackGrant(viewModel.screen(), true)
                }
                val value = uiState.value as PermissionsUiState
                // A null combined mode keeps the request mode already stored in the UI state.
                val requestMode = ScreenRules.combinedRequestMode(listOf(firstState, secondState))
                uiState.updateState(
                    null,
                    PermissionsUiState.copyWith(
                        value,
                        isFirstGranted,
                        isSecondGranted,
                        requestMode ?: (uiState.value as PermissionsUiState).requestMode,
                        false,
                        24
                    )
                )
                return Unit
            }

            16 -> {
                // Branch 16 launches three UNDISPATCHED coroutines in the scope given to invoke.
                // The watcher and the observer share one callback adapter built from the node's
                // controller and the node.
                val scope = captured1 as Scope
                val node = captured2 as InteractionNode
                val controller = node.controller
                val pointerScope = captured3 as PointerScope
                val callbackAdapter = CallbackAdapter(22, controller, node)
                val start = StartMode.UNDISPATCHED
                Launcher.launch(scope, null, start, InteractionLambda(controller, pointerScope, null, 0), 1)
                Launcher.launch(scope, null, start, WatchLambda(node, controller, pointerScope, callbackAdapter, null, 15), 1)
                Launcher.launch(scope, null, start, ObserverLambda(controller, pointerScope, callbackAdapter, null, 22), 1)
                return Unit
            }

            17 -> {
                // Branch 17 asks the geocoder for the captured locale for at most one address at
                // the coordinates. It returns the first address, or null when the list is null or
                // empty; an IOException from the Geocoder is not caught here.
                val geocoder: Geocoder = (captured1 as GeocoderProvider).geocoderFor(captured2 as Locale)
                val coordinates = captured3 as Coordinates
                val fromLocation: List<Address>? = geocoder.getFromLocation(coordinates.latitude, coordinates.longitude, 1)
                return if (fromLocation != null) fromLocation.firstOrNull() else null
            }

            18 -> {
                // Branch 18 works like branch 10 but launches three interaction coroutines and
                // returns the third Job.
                val scope = captured1 as Scope
                val start = StartMode.UNDISPATCHED
                val controller = captured2 as InteractionController
                val pointerScope = captured3 as PointerScope
                Launcher.launch(scope, null, start, InteractionLambda(controller, pointerScope, null, 1), 1)
                Launcher.launch(scope, null, start, InteractionLambda(controller, pointerScope, null, 2), 1)
                return Launcher.launch(scope, null, start, InteractionLambda(pointerScope, controller, null), 1)
            }

            19 -> {
                ((captured3 as a1_2<*>).value as Callback).onResult(captured1 as Device)
                // Branch 19: the device went to the callback first, and only then is the list UI
                // state replaced through copyWith.
                val uiState = (captured2 as ItemListViewModel).uiState
                uiState.updateState(
                    null,
                    ItemListUiState.copyWith(uiState.value as ItemListUiState, null, null, false, null, 11)
                )
                return Unit
            }

            20 -> {
                ((captured3 as a1_2<*>).value as Callback).onResult(captured1 as ListItem)
                // Branch 20 follows the same order as branch 19, passing a list item instead of a
                // device.
                val uiState = (captured2 as ItemListViewModel).uiState
                uiState.updateState(
                    null,
                    ItemListUiState.copyWith(uiState.value as ItemListUiState, null, null, false, null, 7)
                )
                return Unit
            }

            21 -> {
                // Branch 21 opens the event's target with the captured context, then resets the
                // account navigation state to idle.
                LinkOpener.open(captured1 as Context, (captured2 as OpenLinkEvent).target)
                val navigationState = (captured3 as AccountViewModel).navigation.state as StateCell
                val idle = NavigationIdle
                navigationState.updateState(null, idle)
                return Unit
            }

            else -> {
                // The default body marks the login as in progress before the request is sent. The
                // outcome arrives later through the response handler and is not awaited here.
                val loginState = (captured1 as AccountViewModel).loginState
                val inProgress = LoginInProgress
                loginState.updateState(null, inProgress)
                val viewModel = captured1 as AccountViewModel
                val loginClient = viewModel.loginClient
                val email = captured2 as String
                val password = captured3 as String
                val listener = CallbackBridge(viewModel, 11)
                // Setting the listener and sending the request both happen under the client's
                // lock, so another login on the same client cannot run between them.
                synchronized(loginClient) {
                    loginClient.X = listener
                    if (Log.isLoggable(4)) {
                        Log.log(4, "Acme log in.", null)
                    }
                    val serviceHolder = loginClient.Y as ServiceHolder
                    val bridge = CallbackBridge(loginClient, 15)
                    val accountApi = serviceHolder.service as AccountApi
                    val responseHandler = ResponseHandler(bridge, 5)
                    val loginCredentials = LoginCredentials(email, password)
                    // Kotlin's lowercase() uses the invariant locale, so this first argument does
                    // not change with the device language.
                    accountApi.login("Dalnora".lowercase(), loginCredentials, responseHandler)
                }
                return Unit
            }
        }
    }
}
