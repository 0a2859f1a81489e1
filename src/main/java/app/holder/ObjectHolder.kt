package app.holder

import android.content.Context
import android.graphics.Rect
import android.graphics.SurfaceTexture
import android.os.DeadObjectException
import android.os.Looper
import android.text.Spannable
import android.text.SpannableString
import android.util.Log
import android.util.Pair
import android.util.Range
import android.view.Choreographer
import android.widget.EditText
import androidx.cardview.widget.CardView
import androidx.compose.foundation.lazy.layout.k0_2
import androidx.compose.runtime.u2_2
import api.AccountApi
import ble.commands.ReadCallback as ReadListener
import ble.commands.CompletionCallback as WriteListener
import bytes.BlockSelector
import bytes.ByteBlock
import bytes.ByteQueue
import app.lifecycle2.ValueConsumer
import camera.CaptureUseCase
import camera.SurfaceResult
import cameracore.AttachedSurface
import cameracore.CameraDetails
import cameracore.CameraSetup
import cameracore.ConfigFactory
import cameracore.ConfigSourceKind
import cameracore.StreamSettings
import cameracore.UseCaseSettings
import camerasupport.CombinationRegistry
import camerasupport.ConfigProvider
import camerasupport.SurfaceCombinations
import captureutil.CaptureTypes
import codec.ValueSerializer
import com.google.android.gms.auth.api.identity.GetSignInIntentRequest
import com.google.android.gms.common.api.ApiMetadata
import com.google.android.gms.common.api.ComplianceOptions
import com.google.android.gms.internal.measurement.g4_2
import com.google.android.gms.internal.measurement.z3_2
import com.google.android.libraries.places.internal.oh0
import com.google.firebase.analytics.FirebaseAnalytics
import common.Mapper
import component.ClientComponent
import config.AppSettings
import connection.OperationCallback
import connection.ResultCallback
import core.AppInstance
import coroutines.ScopeHandle
import app.database.DataGateway
import device.ChallengeReader
import device.ConnectionSetup
import device.Dependency
import device.ProcedureListener
import device.TokenSource
import device.UnpairOperation
import di.ValueProvider
import emoji.EmojiCallback
import emoji.EmojiGlyph
import emoji.EmojiGlyphSpan
import emoji.SpannableResult
import emojiwidget.EmojiWatcher
import emojiwidget.SpanEditableFactory
import errors.FailureReason
import fetch.SettingsFetcher
import device.FirmwareVersion
import flags.Flag
import app.concurrent.futures.ResultListener
import app.bonding.state.CharacteristicValue as ReadResult
import ids.InstallIds
import install.InstallationService
import json.JsonEscapes
import kotlinx.coroutines.async
import logging.AppLog
import logging.Logger
import net.dalnora.app.ui.mainscreen.item.detail.dalnora.DalnoraSettingsOpenFrom
import net.dalnora.model.db.datasource.LocalDataSource
import org.json.JSONObject
import preview.TextureListener
import reactive.EmitterSource
import realtime.ConfigCache
import realtime.ConfigFetcher
import realtime.ConfigMetadata
import realtime.RealtimeConnection
import repository.CombinedRepository
import resolution.SupportedSizes
import results.RequestFailure
import results.RequestResult
import rx.EventSink
import rx.Requestable
import rxble.ClientConfig
import rxble.QueuedOperation
import rxinternal.RequestTask
import rxinternal.ScheduledSubscriber
import serializers.CacheEntry
import serializers.SerializerCache
import serializers.TypeKey
import settings.SettingsLoader
import shared.Closeables
import shared.SharedComponent
import signin.IdentityApi
import signin.IdentityGmsClient
import signin.IdentityService
import signin.IntentCallback
import signin.Parcels
import storage.PrimaryStore
import storage.SecondaryStore
import streamspec.ConfigPair
import streamspec.SpecSupport
import streamspec.StreamSpecResult
import support.ValueBox
import surfaces.SurfaceSpecs
import tasks.Callback
import tasks.ResultContinuation
import app.async.ResultHolder
import tasks.ResultSource
import textinput.EditBuffer
import textinput.InputFilter
import textrange.RangeMath
import textrange.RangePacking
import tracking.EventLogging
import transform.Geometry
import ui.InputController
import ui.LazyValue
import values.CallbackRef
import values.TextChange
import vectors.ItemVector
import app.coroutines.PendingAction
import java.io.File
import java.io.FileWriter
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.atomic.AtomicReference
import kotlin.reflect.KClass
import kotlin.reflect.KType

/**
 * Shared holder of two values whose behaviour depends on [kind].
 */
class ObjectHolder(
    @JvmField val kind: Int,
    @JvmField var first: Any?,
    @JvmField var second: Any?
) : Callback, Requestable, ValueConsumer, SerializerCache, WriteListener, ReadListener,
    ResultListener, InputFilter, EmitterSource, EmojiCallback, ResultContinuation, ValueProvider {

    /**
     * The Boolean only tells this overload apart from the primary constructor; arguments come in
     * as second then first and land in the usual slots.
     */
    constructor(kind: Int, second: Any?, first: Any?, swapped: Boolean) : this(kind, first, second)

    constructor(second: Any?, kind: Int) : this(kind, null, second)

    constructor(gateway: DataGateway, scope: ScopeHandle, callback: kotlin.jvm.internal.e_2, mapper: Mapper) :
        this(1, scope, LocalDataSource(gateway, callback, mapper))

    constructor(firebaseAnalytics: FirebaseAnalytics) : this(29, firebaseAnalytics, null)

    constructor(component: SharedComponent, lazyValue: LazyValue, dependency: Dependency) :
        this(24, component, lazyValue)

    constructor(
        app: AppInstance,
        installations: InstallationService,
        fetcher: ConfigFetcher,
        cache: ConfigCache,
        context: Context,
        metadata: ConfigMetadata,
        service: ScheduledExecutorService
    ) : this(5, LinkedHashSet<Any?>(), null) {
        // The set built for first is handed to the connection by reference, so first and the
        // connection share one set.
        @Suppress("UNCHECKED_CAST")
        second = RealtimeConnection(
            app, installations, fetcher, cache, context, first as LinkedHashSet<Any?>, metadata, service
        )
    }

    constructor(context: Context) : this(23, null, context)

    constructor(provider: ConfigProvider) : this(17, provider, null)

    constructor(factory: (KClass<Any>, List<KType>) -> ValueSerializer?) :
        this(6, factory, ConcurrentHashMap<Class<*>, CacheEntry>())

    /**
     * Kind 25 holds two fresh flags. Every other kind captures the calling thread's Choreographer
     * and Looper, so it must be built on a thread with a Looper, because
     * Choreographer.getInstance() throws otherwise.
     */
    constructor(kind: Int) : this(kind, null, null) {
        when (kind) {
            25 -> {
                first = Flag.create()
                second = Flag.create()
            }
            else -> {
                first = Choreographer.getInstance()
                second = Looper.myLooper()
            }
        }
    }

    constructor(editText: EditText) : this(27, editText, null) {
        val watcher = EmojiWatcher(editText)
        second = watcher
        // The watcher is registered before the factory is installed, so it sees edits made through
        // the new editable.
        editText.addTextChangedListener(watcher)
        // The editable factory is shared and created once.
        if (SpanEditableFactory.instance == null) {
            // The second null check inside the lock keeps two racing threads from both creating
            // and publishing a factory.
            synchronized(SpanEditableFactory.LOCK) {
                if (SpanEditableFactory.instance == null) {
                    val factory = SpanEditableFactory()
                    try {
                        // A failed lookup of the hidden DynamicLayout watcher class is ignored;
                        // the factory is still published and watcherClass keeps its previous
                        // value.
                        SpanEditableFactory.watcherClass = Class.forName(
                            "android.text.DynamicLayout\$ChangeWatcher", false,
                            SpanEditableFactory::class.java.classLoader
                        )
                    } catch (ignored: Throwable) {
                    }
                    // The instance is assigned only after the class lookup, so the lookup runs
                    // once for the first constructor to get here.
                    SpanEditableFactory.instance = factory
                }
            }
        }
        editText.setEditableFactory(SpanEditableFactory.instance)
    }

    constructor(controller: InputController) : this(12, controller, androidx.compose.runtime.t_2.z(-1))

    /**
     * Only a single change of exactly one character with a collapsed selection counts as input.
     * onInput fires when that change starts at a different index from the stored one, and the new
     * index is then stored. Any other edit resets the stored index to -1, so the next
     * single-character edit fires at any index. For example, a change at index 5 stores 5, and a
     * later one-character change also starting at 5 does not fire.
     */
    override fun filter(buffer: EditBuffer) {
        if ((buffer.changes().list as ItemVector).size == 1) {
            val change = (buffer.changes().list as ItemVector).content[0] as TextChange
            if (RangeMath.length(RangePacking.pack(change.start, change.end)) == 1 &&
                RangeMath.isCollapsed(buffer.selection)
            ) {
                val firstChange = (buffer.changes().list as ItemVector).content[0] as TextChange
                val index = RangeMath.min(RangePacking.pack(firstChange.start, firstChange.end))
                if ((second as u2_2).intValue != index) {
                    (first as InputController).onInput()
                    setChangedIndex(index)
                }
                return
            }
        }
        setChangedIndex(-1)
    }

    /**
     * Parcel fields are read back by position, so the callback binder, request and metadata must
     * keep this write order.
     */
    override fun accept(client: Any?, source: Any?) {
        val identityApi = first as IdentityApi
        val completion = source as ResultSource
        val gmsClient: com.google.android.gms.common.internal.e_2 = client as IdentityGmsClient
        val callback = IntentCallback(identityApi, completion, 1)
        val service: com.google.android.gms.internal.location.a_2 = gmsClient.n() as IdentityService
        val request = second as GetSignInIntentRequest
        val builder: com.google.android.gms.common.api.f_2 = ComplianceOptions.newBuilder(gmsClient.c)
        val metadata = ApiMetadata.fromComplianceOptions(
            ComplianceOptions(builder.a, builder.b, builder.c, builder.d)
        )
        val parcel = service.a()
        parcel.writeStrongBinder(callback)
        Parcels.writeTyped(parcel, request)
        Parcels.writeTyped(parcel, metadata)
        service.e(parcel, 3)
    }

    /**
     * Kind 8 clears the pending callback before reporting success, so the result callback never
     * sees it still set.
     */
    override fun onComplete() {
        when (kind) {
            8 -> {
                AppLog.info("jx.f", "Wrote unpair.")
                (second as UnpairOperation).pendingCallback = null
                (first as ResultCallback).onResult(true)
            }
            9 -> {
                AppLog.info("jx.h", "Wrote connection interval.")
                ((first as CallbackRef).callback as OperationCallback).onComplete()
            }
            else -> {
                AppLog.info("jx.h", "Set PIN/Passkey bonding to true")
                (first as PendingAction).run()
            }
        }
    }

    override fun onSuccess(result: Any?) {
        z3_2.K(
            "Unexpected result from SurfaceRequest. Surface was provided twice.",
            (result as SurfaceResult).code != 3
        )
        g4_2.x("TextureViewImpl", "SurfaceTexture about to manually be destroyed")
        (first as SurfaceTexture).release()
        // The texture is released before the preview's detached reference is cleared.
        val texturePreview = (second as TextureListener).preview
        if (texturePreview.detachedTexture != null) {
            texturePreview.detachedTexture = null
        }
    }

    override fun getResult(): Any? {
        return first as SpannableResult?
    }

    /**
     * This is a two-level cache, first by class and then by the list of type arguments wrapped in
     * TypeKey.
     */
    override fun lookup(type: KClass<Any>, arguments: ArrayList<KType>): Result<ValueSerializer?> {
        @Suppress("UNCHECKED_CAST")
        val cache = second as ConcurrentHashMap<Class<*>, CacheEntry>
        val javaType = type.java
        var entry = cache[javaType]
        if (entry == null) {
            entry = CacheEntry()
            // When two threads race, putIfAbsent keeps one entry and the loser adopts the
            // winner's.
            val existing = cache.putIfAbsent(javaType, entry)
            if (existing != null) {
                entry = existing
            }
        }
        val keys = arguments.map { TypeKey(it) }
        val entryResults = entry.results
        var result = entryResults[keys]
        if (result == null) {
            // Factory failures are captured as a failed Result and cached like successes, so a
            // failing type is not retried. Under a race the factory may run twice, but only the
            // first stored result is returned.
            val created = runCatching {
                @Suppress("UNCHECKED_CAST")
                (first as (KClass<Any>, List<KType>) -> ValueSerializer?).invoke(type, arguments)
            }
            result = entryResults.putIfAbsent(keys, created) ?: created
        }
        return result
    }

    override fun get(): Any? {
        when (kind) {
            24 -> {
                val lazyValue = second as LazyValue
                return lazyValue.get() as k0_2
            }
            else -> return CombinedRepository(
                (first as ValueProvider).get() as PrimaryStore,
                (second as ValueProvider).get() as SecondaryStore
            )
        }
    }

    /**
     * A glyph with flag bit 4 set gets no span. Returning true in every case keeps processing
     * going.
     */
    override fun handleEmoji(text: CharSequence, start: Int, end: Int, glyph: EmojiGlyph): Boolean {
        if ((glyph.flags and 4) > 0) {
            return true
        }
        // The spannable result is created only when the first span is needed, so getResult returns
        // null when no emoji was spanned. Text that is not already Spannable is copied into a
        // SpannableString.
        if (first == null) {
            first = SpannableResult(if (text is Spannable) text else SpannableString(text))
        }
        val span = EmojiGlyphSpan(glyph)
        (first as SpannableResult).setSpan(span, start, end, 33)
        return true
    }

    override fun subscribe(emitter: Any?) {
        val sink = emitter as EventSink
        val operation = second as QueuedOperation
        try {
            operation.execute(sink, first as ValueBox)
        } catch (e: DeadObjectException) {
            sink.onError(operation.wrapDeadObject(e))
        } catch (e: Throwable) {
            sink.onError(e)
        }
    }

    fun build(): ClientComponent {
        if (first == null) {
            throw IllegalStateException(ClientConfig::class.java.canonicalName + " must be set")
        }
        // The holder passes itself as the component's second argument.
        return ClientComponent(second as oh0, this)
    }

    override fun then(value: Any?): ResultHolder {
        val loader = second as SettingsLoader
        // The settings fetch runs on the fetcher's executor, and get() blocks this thread until it
        // finishes. A null result skips caching and completion but still returns a holder.
        val settingsJson = (first as SettingsFetcher).workers.executor
            .submit(com.airbnb.lottie.m_2(this, 5)).get() as JSONObject?
        var writer: FileWriter? = null
        if (settingsJson != null) {
            val appSettings: AppSettings = (loader.parser as SharedComponent).parseSettings(settingsJson)
            val cache = loader.cache as ValueBox
            val expiresAt = appSettings.expiresAt
            if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                Log.v("FirebaseCrashlytics", "Writing settings to cache file...", null)
            }
            try {
                // expires_at is added before writing and before logging, so both the cache file
                // and the log include it.
                settingsJson.put("expires_at", expiresAt)
                writer = FileWriter(cache.value as File)
                writer.write(settingsJson.toString())
                writer.flush()
            } catch (e: Exception) {
                Log.e("FirebaseCrashlytics", "Failed to cache settings", e)
            } finally {
                Closeables.closeQuietly(writer, "Failed to close settings writer.")
            }
            SettingsLoader.logSettings(settingsJson, "Loaded settings: ")
            val instanceId = (loader.installIds as InstallIds).instanceId as String?
            val editor = (loader.context as Context)
                .getSharedPreferences("com.google.firebase.crashlytics", 0).edit()
            editor.putString("existing_instance_identifier", instanceId)
            editor.apply()
            @Suppress("UNCHECKED_CAST")
            (loader.current as AtomicReference<Any?>).set(appSettings)
            ((loader.pending as AtomicReference<*>).get() as ResultSource).complete(appSettings)
        }
        return com.bumptech.glide.d_2.o(null)
    }

    /**
     * Attached use cases keep their existing spec, while new ones are resolved together against
     * the attached surfaces. When there are no new use cases, the frame-rate limit is
     * Int.MAX_VALUE.
     */
    fun calculateStreamSpecs(
        cameraMode: Int,
        cameraInfoInternal: CameraDetails,
        newUseCases: ArrayList<CaptureUseCase>,
        attachedUseCases: ArrayList<CaptureUseCase>,
        cameraConfig: CameraSetup,
        targetFrameRate: Range<Int>,
        strictMode: Boolean
    ): StreamSpecResult {
        val attachedSurfaces = ArrayList<AttachedSurface>()
        val cameraId = cameraInfoInternal.cameraId
        val specsByUseCase: MutableMap<CaptureUseCase, StreamSettings> = LinkedHashMap()
        val useCasesBySurface: MutableMap<AttachedSurface, CaptureUseCase> = LinkedHashMap()
        // Every attached use case needs a non-null spec and resolution, or
        // IllegalArgumentException is thrown before any resolution.
        for (useCase in attachedUseCases) {
            val attachedSpec = useCase.attachedSpec
                ?: throw IllegalArgumentException("Attached stream spec cannot be null for already attached use cases.")
            val registry = checkNotNull(second as CombinationRegistry?)
            val inputFormat = useCase.config.inputFormat()
            val attachedResolution = useCase.attachedSpec?.resolution
                ?: throw IllegalArgumentException("Attached surface resolution cannot be null for already attached use cases.")
            val streamKind = useCase.config.streamKind()
            val combinations = registry.combinations[cameraId] as SurfaceCombinations?
            z3_2.E("No such camera id in supported combination list: $cameraId", combinations != null)
            val sizeDefinition = combinations!!.sizeDefinition(inputFormat)
            val surfaceSpec = SurfaceSpecs.transform(
                inputFormat, attachedResolution, sizeDefinition, cameraMode,
                ConfigSourceKind.CAPTURE_SESSION_TABLES, streamKind
            )
            val surfaceFormat = useCase.config.inputFormat()
            val surfaceResolution = useCase.attachedSpec?.resolution!!
            val colorRange = attachedSpec.colorRange
            val captureTypes = CaptureTypes.of(useCase)
            val options = attachedSpec.options
            val sessionMode = useCase.config.option(UseCaseSettings.SESSION_MODE_OPTION, 0) as Int
            @Suppress("UNCHECKED_CAST")
            val frameRate = requireNotNull(
                useCase.config.option(
                    UseCaseSettings.FRAME_RATE_OPTION, StreamSettings.UNSPECIFIED_FRAME_RATE
                ) as Range<Int>?
            )
            val strictFrameRate = (useCase.config.option(
                UseCaseSettings.STRICT_FRAME_RATE_OPTION, false
            ) as Boolean?)!!
            val surface = AttachedSurface(
                surfaceSpec, surfaceFormat, surfaceResolution, colorRange, captureTypes, options,
                sessionMode, frameRate, strictFrameRate
            )
            attachedSurfaces.add(surface)
            useCasesBySurface[surface] = useCase
            specsByUseCase[useCase] = attachedSpec
        }
        val pair = Pair(specsByUseCase, useCasesBySurface)
        val surfaceMap = pair.second
        val configs = SpecSupport.configsFor(
            newUseCases,
            cameraConfig.option(CameraSetup.CONFIG_FACTORY, ConfigFactory.EMPTY) as ConfigFactory,
            first as ConfigProvider?,
            targetFrameRate
        )
        val newCameraId = cameraInfoInternal.cameraId
        val resolvedSpecs: MutableMap<CaptureUseCase, Any?> = LinkedHashMap()
        val frameRateLimit: Int
        if (newUseCases.isNotEmpty()) {
            val configToUseCase = LinkedHashMap<UseCaseSettings, CaptureUseCase>()
            val configToSizes = LinkedHashMap<UseCaseSettings, Any?>()
            var sensorRect: Rect? = null
            try {
                // A NullPointerException from the sensor rect is swallowed, and supported sizes
                // are then computed with a null sensor size.
                sensorRect = cameraInfoInternal.sensorRect()
            } catch (ignored: NullPointerException) {
            }
            val sensorSize = if (sensorRect != null) Geometry.rectSize(sensorRect) else null
            val supportedSizes = SupportedSizes(cameraInfoInternal, sensorSize)
            var hasCaptureTypeTwo = false
            for (useCase in newUseCases) {
                val configPair = requireNotNull(configs[useCase]) as ConfigPair
                val merged = useCase.mergeConfigs(cameraInfoInternal, configPair.extendedConfig, configPair.defaultConfig)
                configToUseCase[merged] = useCase
                configToSizes[merged] = supportedSizes.sizesFor(merged)
                if (merged.captureType() == 2) {
                    hasCaptureTypeTwo = true
                }
            }
            val registry = checkNotNull(second as CombinationRegistry?)
            val attachedSurfaceList = ArrayList(surfaceMap.keys)
            var hasSpecialUseCase = false
            for (useCase in newUseCases) {
                if (SpecSupport.isSpecialUseCase(useCase)) {
                    hasSpecialUseCase = true
                    break
                }
            }
            z3_2.E("No new use cases to be bound.", configToSizes.isNotEmpty())
            val combinations = registry.combinations[newCameraId] as SurfaceCombinations?
            z3_2.E("No such camera id in supported combination list: $newCameraId", combinations != null)
            val specResolution = combinations!!.resolveSpecs(
                cameraMode, attachedSurfaceList, configToSizes, hasCaptureTypeTwo, hasSpecialUseCase, strictMode
            )
            val specsByConfig = specResolution.specsByConfig
            val specsByAttached = specResolution.specsByAttached
            frameRateLimit = specResolution.frameRateLimit
            for ((config, useCase) in configToUseCase) {
                resolvedSpecs[useCase] = requireNotNull(specsByConfig[config])
            }
            // Only surfaces that map back to an attached use case are copied, and each replaces
            // that use case's resolved spec.
            for ((surface, spec) in specsByAttached) {
                if (surfaceMap.containsKey(surface)) {
                    resolvedSpecs[requireNotNull(surfaceMap[surface])] = spec
                }
            }
        } else {
            frameRateLimit = Int.MAX_VALUE
        }
        // On a key clash the right-hand map wins, so a newly resolved spec overrides the attached
        // spec for the same use case.
        val allSpecs = pair.first + resolvedSpecs
        return StreamSpecResult(allSpecs, frameRateLimit)
    }

    override fun onFailure(t: Throwable) {
        throw IllegalStateException("SurfaceReleaseFuture did not complete nicely.", t)
    }

    /**
     * The volley directory under the app cache dir is computed once and kept in first. Building a
     * File does not create the directory.
     */
    fun cacheDirectory(): File {
        if (first == null) {
            first = File((second as Context).cacheDir, "volley")
        }
        return first as File
    }

    /**
     * Every kind fails the connection with 2. Kind 8 also reports false, and kind 9 notifies its
     * callback before failing the connection.
     */
    override fun onError(e: Exception) {
        when (kind) {
            7 -> {
                AppLog.error("jx.c", "Error reading challenge.", e)
                (second as ChallengeReader).connection.fail(2)
            }
            8 -> {
                AppLog.error("jx.f", "Error writing unpair.", e)
                (second as UnpairOperation).connection.fail(2)
                (first as ResultCallback).onResult(false)
            }
            9 -> {
                AppLog.error("jx.h", "Error writing connection interval.", e)
                ((first as CallbackRef).callback as OperationCallback).onFailure(e)
                (second as ConnectionSetup).connection.fail(2)
            }
            else -> {
                AppLog.error("jx.h", "Error setting PIN/Passkey bonding to true", e)
                (second as ConnectionSetup).connection.fail(2)
            }
        }
    }

    override fun onRead(data: ReadResult) {
        val payload = data.value
        val length = payload.size
        // 16 challenge bytes followed by one flag byte.
        if (length != 17) {
            AppLog.warn("jx.c", "Invalid challenge length: " + payload.size)
            (first as ProcedureListener).finish(2)
            return
        }
        // The first 16 bytes are the challenge; byte 16 is the flag byte.
        val challenge = payload.copyOf(16)
        val flagByte = payload[16]
        val reader = second as ChallengeReader
        // Bit 0 of the flag byte sets challengeFlag. The bit with value 4 marks the device as not
        // provisioned.
        reader.challengeFlag = (flagByte.toInt() and 1) != 0
        val notProvisioned = (flagByte.toInt() and 4) != 0
        val connection = reader.connection
        // Not being provisioned ends the procedure with 3 only outside the setup and recovery
        // flows.
        if (!connection.isSetupFlow && !connection.isRecoveryFlow && notProvisioned) {
            AppLog.warn("jx.c", "Got Trackly not provisioned. " + reader.describe())
            reader.listener.finish(3)
            return
        }
        AppLog.info("jx.c", "Got challenge, calculating passkey.")
        // Answers alternate keys. A normal read answers with the primary key and arms the
        // secondary one if it exists, and the next read answers once with the secondary key and
        // disarms it. With both keys the sequence is primary, secondary, primary, secondary;
        // without a secondary key it is always primary.
        if (reader.useSecondaryKey) {
            reader.useSecondaryKey = false
            reader.answer(reader.keys.secondaryKey, challenge)
            return
        }
        val keys = reader.keys
        reader.useSecondaryKey = keys.secondaryKey != null
        reader.answer(keys.primaryKey, challenge)
    }

    fun isAnySet(): Boolean {
        return (first as Flag).isSet() || (second as Flag).isSet()
    }

    suspend fun deleteUserAccount(): RequestResult {
        // The log check is read once, so the request and result lines are written together or not
        // at all.
        val infoEnabled = Logger.isEnabled(4)
        if (infoEnabled) {
            Logger.log(4, "Requesting User Account Deletion.", null)
        }
        // A null token returns a Network failure without calling the API.
        val token = (first as TokenSource).token() ?: return RequestFailure(FailureReason.Network)
        val accountApi = second as AccountApi
        val result = accountApi.scope.async(accountApi.context) {
            accountApi.deleteAccount(token)
        }.await() as RequestResult
        if (infoEnabled) {
            Logger.log(4, "Request Delete User Account Result: $result", null)
        }
        return result
    }

    override fun request(n: Long) {
        val subscriber = second as ScheduledSubscriber
        // Requests are forwarded directly on the subscriber's own thread or when deferral is off.
        // Otherwise they are scheduled on the subscriber's worker.
        if (subscriber.thread !== Thread.currentThread() && subscriber.deferRequests) {
            subscriber.worker.schedule(RequestTask(1, n, this))
            return
        }
        (first as Requestable).request(n)
    }

    fun logEvent(name: String, vararg params: kotlin.Pair<String, Any>) {
        val list = params.toMutableList()
        val version = second as String?
        if (version != null) {
            list.add("dalnora_fw_version" to version)
        }
        val analytics = first as FirebaseAnalytics
        val array = list.toTypedArray()
        EventLogging.logEvent(analytics, name, *array)
    }

    fun logSelfiePressed(connected: Boolean) {
        // connected is sent as 1 or 0.
        logEvent("dalnora_selfie_pressed", "connected" to (if (connected) 1 else 0))
    }

    fun setFirmwareVersion(firmwareVersion: FirmwareVersion) {
        second = firmwareVersion.toString()
    }

    override fun onComplete(task: ResultHolder) {
        val tracker = first as TaskTracker
        val source = second as ResultSource
        // The source is removed under the tracker's lock, so removal is serialised with other
        // users of that lock.
        synchronized(tracker.lock) {
            tracker.pendingSources.remove(source)
        }
    }

    fun setChangedIndex(index: Int) {
        (second as u2_2).intValue = index
    }

    fun setShadowPadding(left: Int, top: Int, right: Int, bottom: Int) {
        val view = second as CardView
        view.n0.set(left, top, right, bottom)
        val padding = view.m0
        // Each side passed on is the given value plus the matching side of view.m0. For example,
        // left 4 with m0.left 8 gives 12.
        CardView.a(view, left + padding.left, top + padding.top, right + padding.right, bottom + padding.bottom)
    }

    companion object {
        @JvmStatic
        fun openFromValue(from: DalnoraSettingsOpenFrom): String {
            // The when is exhaustive with no else branch, so a new enum value fails to compile
            // until it is mapped here.
            return when (from) {
                DalnoraSettingsOpenFrom.DalnoraTag -> "tag"
                DalnoraSettingsOpenFrom.DalnoraName -> "name"
                DalnoraSettingsOpenFrom.DetailMenuItem -> "menu"
            }
        }

        @JvmStatic
        fun options(vararg names: String): ObjectHolder {
            try {
                val encoded = arrayOfNulls<ByteBlock>(names.size)
                val buffer = ByteQueue()
                for (i in names.indices) {
                    val name = names[i]
                    val replacements = JsonEscapes.REPLACEMENTS
                    buffer.putByte(34)
                    val length = name.length
                    var last = 0
                    for (index in 0 until length) {
                        val c = name[index]
                        val replacement: String
                        if (c < '\u0080') {
                            replacement = replacements[c.code] ?: continue
                        } else if (c == '\u2028') {
                            replacement = "\\u2028"
                        } else {
                            if (c != '\u2029') {
                                continue
                            }
                            replacement = "\\u2029"
                        }
                        // The run of unchanged characters before the escape is flushed first, so
                        // output order matches the name.
                        if (last < index) {
                            buffer.putText(last, index, name)
                        }
                        buffer.putText(replacement)
                        last = index + 1
                    }
                    if (last < length) {
                        buffer.putText(last, length, name)
                    }
                    buffer.putByte(34)
                    // Drop the opening quote.
                    buffer.readByte()
                    encoded[i] = buffer.takeBytes(buffer.length)
                }
                // The names are cloned, so later changes to the caller's array do not affect the
                // holder.
                return ObjectHolder(14, names.clone(), BlockSelector.build(encoded))
            } catch (e: IOException) {
                // IOException is rethrown as AssertionError, so callers need not handle a checked
                // exception.
                throw AssertionError(e)
            }
        }
    }
}
