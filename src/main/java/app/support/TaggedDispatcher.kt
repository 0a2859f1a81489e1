package app.support

import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Parcel
import android.os.SystemClock
import android.util.Log
import android.util.Size
import android.widget.FrameLayout

import androidx.camera.video.internal.compat.quirk.ExtraSupportedQualityQuirk
import androidx.datastore.preferences.protobuf.j1_2
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.k2_2

import animation.FrameInfo

import bitrate.BitrateScaler

import camera.CameraInfo
import camera.EncoderProfiles
import camera.EncoderProfilesData
import camera.ProfilesProvider
import camera.QueuedRunnable
import app.quirks.Quirks
import camera.SessionConfig
import camera.SessionConfigBuilder
import camera.StreamSpec
import camera.UseCaseConfig
import camera.UseCaseInfo
import camera.VideoProfile

import capture.CaptureNode

import colordata.ColorEntry

import colors.ColorRepository
import colors.ColorSync

import com.airbnb.lottie.j0
import com.android.volley.AuthFailureError
import com.android.volley.ClientError
import com.android.volley.NetworkError
import com.android.volley.NoConnectionError
import com.android.volley.ServerError
import com.android.volley.TimeoutError
import com.android.volley.VolleyError
import com.google.android.gms.auth.api.identity.BeginSignInRequest
import com.google.android.gms.common.api.ApiMetadata
import com.google.android.gms.common.api.ComplianceOptions
import com.google.android.gms.internal.measurement.g4_2
import com.google.android.gms.internal.measurement.x3_2
import com.google.android.gms.internal.measurement.z3_2
import com.google.android.libraries.places.internal.ja0
import com.google.firebase.remoteconfig.FirebaseRemoteConfigClientException

import config.ConfigSource

import configdata.ConfigCache
import configdata.ConfigContainer

import connectivity.ConnectivityChecks

import destinations.DefaultDestination

import androidx.compose.ui.text.input.EditCommand
import androidx.compose.ui.text.input.TextFieldValue as TextValue

import encoder.EncoderLookup
import encoder.ProfileSource

import errors.FailureReason
import feedback.Feedback

import format.CommandLineFormatter

import frames.Hlv

import futures.ResultCallback

import ble.commands.ReadCallback
import gatt.WriteCallback

import grants.Grant
import grants.NearbyDevicesGrant
import grants.NotificationGrant

import http.HttpStack
import http.TaggedHandler

import inject.Provider

import java.io.IOException
import java.io.InputStream
import java.net.MalformedURLException
import java.net.SocketTimeoutException
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.atomic.AtomicReference

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

import logging.AppLog as Logcat
import logging.Logger

import mapping.MappingRules
import window2.ValueMapper
import net.dalnora.app.ui.connectivity.ConnectivityRoute
import net.dalnora.domain.dalnora.entity.DalnoraSoundId

import operations.ChallengeOperation
import operations.KindHolder
import operations.OperationHost
import operations.OptionsOperation
import operations.SoundRevisionsOperation
import operations.UnpairOperation

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import outcome.Failure
import outcome.Outcome
import overlay.OverlayHost

import permissions.PermissionRepository

import pool.SizedPool

import app.async.CompletionListener
import protocol.ServiceUuids

import query.QueryEngine

import ranges.BitrateRanges

import reasons.LocationReason
import reasons.PermissionReason

import app.activityresult.RegistryOwner
import relay.WriteRelay

import remote.RemoteCall

import repository.StoreRepository

import app.cache.weak.CacheEntry
import requests.HttpResult
import requests.Request
import requests.RequestLog

import resolutions.Resolutions

import rollouts.RolloutAssignmentBuilder
import rollouts.RolloutsState

import routes.AdapterRoute
import routes.LocationPermissionRoute
import app.connectivity.LocationServicesRoute
import routes.SetupRoute

import routing.RouteFactory

import sending.FeedbackSender

import service.DefaultService

import signin.ParcelUtil
import signin.SignInCallbackStub
import com.google.android.gms.auth.api.identity.SignInClient
import signin.SignInClientImpl
import signin.SignInService

import sounds.SelectedSound

import splitting.Matchers
import splitting.SingleCharMatcher
import splitting.SplitIterator

import storage.Store

import tasks.CompletionSource

import androidx.compose.ui.text.AnnotatedString as AnnotatedText
import androidx.compose.ui.text.TextRange as textSpan

import threads.ThreadChecks

import timeouts.TimeoutTask

import timing.TimeSource

import transfer.HttpData

import transport.CharacteristicRef
import transport.Payload

import util.Toolbox

import workers.TaskHandle

/**
 * Behaviour depends on kind, and target and payload hold different objects for each kind. Every
 * method casts them to the types its own kind expects, so calling a method on an instance built
 * for another kind throws ClassCastException.
 */
class TaggedDispatcher : ResultCallback, ProfileSource, ProfilesProvider, TimeSource, WriteCallback, ReadCallback, RemoteCall, Provider {
    val kind: Int
    var target: Any? = null
    var payload: Any? = null

    constructor(kind: Int, target: Any?, payload: Any?) {
        this.kind = kind
        this.target = payload
        this.payload = target
    }

    /**
     * Kind 6 starts with an empty AtomicReference and a SizedPool(0). Kind 21 gets a fresh
     * FrameInfo and no payload. Every other kind gets a TaggedHandler(15) and a k2_2(16).
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            6 -> {
                target = AtomicReference<Any?>()
                payload = SizedPool(0)
            }
            21 -> {
                target = FrameInfo()
                payload = null
            }
            else -> {
                target = TaggedHandler(15)
                payload = k2_2(16)
            }
        }
    }

    /**
     * Payload stays null unless the quirk is present, and findProfile then defers every quality to
     * the wrapped provider.
     */
    constructor(cameraInfo: CameraInfo, profiles: ProfilesProvider, quirks: Quirks) {
        kind = 5
        target = profiles
        val vector = quirks.getAll(ExtraSupportedQualityQuirk::class.java)
        if (!vector.isEmpty()) {
            val single = vector.size == 1
            var extraProfiles: Map<Int, EncoderProfilesData>? = null
            z3_2.K(null, single)
            // The extra map is filled only on this one brand and model. Every other device gets an
            // empty map, so lookups still fall through. On the matching device, extraProfiles
            // stays null, and so does payload, unless camera "1" lacks quality 4 and has a
            // quality-1 video profile.
            if ("motorola".equals(Build.BRAND, ignoreCase = true) && "moto c".equals(Build.MODEL, ignoreCase = true)) {
                // Camera "1" without a quality-4 profile gets one derived from its first quality-1 video profile.
                if ("1" == cameraInfo.cameraId() && !profiles.hasProfile(4)) {
                    val all: EncoderProfiles? = profiles.getProfile(1)
                    val video: VideoProfile? = if (all != null && !all.videoProfiles().isEmpty()) {
                        all.videoProfiles()[0] as VideoProfile
                    } else {
                        null
                    }
                    if (video != null) {
                        val capabilities = EncoderLookup.find(video.mediaType)
                        // BitrateRanges.DEFAULT is used when no encoder is found for the profile's
                        // media type.
                        val range = if (capabilities != null) capabilities.supportedBitrates() else BitrateRanges.DEFAULT
                        val size: Size = Resolutions.EXTRA_QUALITY
                        // Bit depth and frame rate are passed as both source and target, so only
                        // the change in width and height feeds into the scaled bitrate.
                        val bitrate = BitrateScaler.scale(video.bitrate, video.bitDepth, video.bitDepth, video.frameRate, video.frameRate, size.width, video.width, size.height, video.height, range)
                        val adjusted = VideoProfile(video.codec, video.mediaType, bitrate, video.frameRate, size.width, size.height, video.profile, video.bitDepth, video.chromaSubsampling, video.hdrFormat)
                        // all is non-null whenever video is non-null.
                        val data = EncoderProfilesData.create(all!!.durationSeconds(), all.fileFormat(), all.audioProfiles(), Collections.singletonList(adjusted))
                        val map = HashMap<Int, EncoderProfilesData>()
                        extraProfiles = map
                        map[4] = data
                        val original = video.resolution()
                        // Quality 1 also maps to the derived profile when it has more pixels than
                        // the original. For example, if the original were 320x240 (76,800 pixels)
                        // and the extra size were larger, both keys 1 and 4 would return the same
                        // data.
                        if (size.height * size.width > original.height * original.width) {
                            map[1] = data
                        }
                    }
                }
            } else {
                extraProfiles = Collections.emptyMap()
            }
            if (extraProfiles != null) {
                payload = HashMap(extraProfiles)
            }
        }
    }

    constructor(host: OverlayHost, c0: Fragment, layout: FrameLayout) {
        kind = 24
        target = c0
        payload = layout
    }

    constructor(task: TaskHandle) {
        kind = 18
        payload = task
    }

    /**
     * Stores first as target and second as payload. marker only selects this overload.
     */
    constructor(kind: Int, first: Any?, second: Any?, marker: Boolean) {
        this.kind = kind
        target = first
        payload = second
    }

    constructor(owner: RegistryOwner) {
        kind = 8
        // Single calls on this map are synchronized, but iterating over it still needs a lock on
        // the map itself.
        payload = Collections.synchronizedMap(HashMap<Any?, Any?>())
        target = owner
    }

    constructor(context: Context, repository: PermissionRepository) {
        kind = 29
        target = context
        payload = repository
    }

    /**
     * target and payload stay null.
     */
    constructor(kind: Int, marker: Boolean) {
        this.kind = kind
    }

    constructor(value: j0) {
        kind = 21
        target = FrameInfo()
        payload = value
    }

    /**
     * Keyed by use-case name. LinkedHashMap keeps insertion order, which is the order the builders
     * and collections below report.
     */
    constructor(cameraId: String) {
        kind = 3
        payload = LinkedHashMap<String, UseCaseInfo>()
        target = cameraId
    }

    constructor(stack: HttpStack) {
        kind = 26
        val pool = HttpData()
        target = stack
        // Passed to j1_2.z each time a response body is read.
        payload = pool
    }

    /**
     * The callback binder, the request and the metadata are written in this order. The receiving
     * side reads the parcel in sequence, so reordering these writes breaks the call.
     */
    override fun accept(client: Any?, source: Any?) {
        val signInClient = target as SignInClient
        val completion = source as CompletionSource
        val gmsClient: com.google.android.gms.common.internal.e_2 = client as SignInClientImpl
        val callback = SignInCallbackStub(signInClient, completion, 0)
        val service: com.google.android.gms.internal.location.a_2 = gmsClient.n() as SignInService
        val request = payload as BeginSignInRequest
        val builder = ComplianceOptions.newBuilder(gmsClient.c)
        val metadata: ApiMetadata = ApiMetadata.fromComplianceOptions(ComplianceOptions(builder.a, builder.b, builder.c, builder.d))
        val parcel: Parcel = service.a()
        parcel.writeStrongBinder(callback)
        ParcelUtil.writeTyped(parcel, request)
        ParcelUtil.writeTyped(parcel, metadata)
        service.e(parcel, 1)
    }

    /**
     * Commands are applied in list order and directly change the buffer. On failure, the commands
     * already applied stay applied, and target keeps the previous value.
     */
    fun applyEditCommands(list: List<*>): TextValue {
        var lastCommand: EditCommand? = null
        try {
            val size = list.size
            for (index in 0 until size) {
                lastCommand = list[index] as EditCommand
                lastCommand.applyTo(payload as com.google.android.material.datepicker.v_2)
            }
        } catch (exception: Exception) {
            val sb = StringBuilder()
            val buffer = payload as com.google.android.material.datepicker.v_2
            val length = (buffer.m0 as com.google.android.material.textfield.o_2).b()
            val composition = buffer.c().toString()
            sb.append("Error while applying EditCommand batch to buffer (length=" + length + ", composition=" + composition + ", selection=" + textSpan(buffer.Y, buffer.Z) + "):")
            sb.append('\n')
            @Suppress("UNCHECKED_CAST")
            list.joinTo(sb, separator = "\n", transform = CommandLineFormatter(19, lastCommand, this) as (Any?) -> CharSequence)
            val string = sb.toString()
            throw RuntimeException(string, exception)
        }
        val buffer = payload as com.google.android.material.datepicker.v_2
        val charSequence = buffer.m0.toString()
        val annotated = AnnotatedText(charSequence)
        val selection = textSpan(buffer.Y, buffer.Z)
        // A reversed previous selection stays reversed. For example, a buffer selection of 2..5 is
        // reported as 5..2.
        val newSelection = if (!(target as TextValue).selection.reversed) selection else textSpan(selection.max, selection.min)
        val value = TextValue(annotated, newSelection, buffer.c())
        // target is updated only after the whole batch succeeds, so the next batch compares
        // against this value.
        target = value
        return value
    }

    override fun onWritten() {
        when (kind) {
            10 -> {
                Logger.debug("jx.f", "Wrote options and connection interval.")
                (target as QueuedRunnable).run()
            }
            11 -> {
                // The operation drops its callback before success is reported to the listener.
                Logger.debug("jx.h", "Wrote unpair.")
                (payload as UnpairOperation).callback = null
                (target as CompletionListener).onResult(true)
            }
            else -> {
                Logger.debug("jx.h", "Wrote options.")
                (target as Runnable?)?.run()
            }
        }
    }

    override fun onSuccess(result: Any?) {
    }

    override fun primaryTime(): Long {
        // The mapper must return a Long, otherwise the cast throws.
        return (target as ValueMapper).apply((payload as ja0).d()) as Long
    }

    override fun hasProfile(quality: Int): Boolean {
        return findProfile(quality) != null
    }

    /**
     * Only entries that are both active and attached are included, in insertion order.
     */
    fun activeAndAttachedBuilder(): SessionConfigBuilder {
        val builder = SessionConfigBuilder()
        val names = ArrayList<String>()
        for (entry in (payload as LinkedHashMap<*, *>).entries) {
            val info = entry.value as UseCaseInfo
            if (info.active && info.attached) {
                val name = entry.key as String
                builder.add(info.sessionConfig)
                names.add(name)
            }
        }
        g4_2.x("UseCaseAttachState", "Active and attached use case: " + names + " for camera: " + (target as String?))
        return builder
    }

    override fun onItemsRead(list: List<*>) {
        @Suppress("UNCHECKED_CAST")
        for (item in list as List<Hlv>) {
            // Only type-31 items are used. The byte is read unsigned, so 0xFF gives sound id 255
            // rather than -1. A value shorter than four bytes throws.
            if (item.type.toInt() == 31) {
                Logger.debug("jx.q", "Read SoundRevisions hlv: $item")
                // The sound id is carried in the fourth byte.
                val soundId = (item.value[3].toInt() and 0xff).toShort()
                (payload as SoundRevisionsOperation).dalnora.sound = SelectedSound(DalnoraSoundId(soundId))
            }
        }
        (target as TimeoutTask).run()
    }

    /**
     * Kind 22 builds a StoreRepository. Any other kind still obtains from both providers, and a
     * result of the wrong type throws ClassCastException before the DefaultService is returned.
     */
    override fun get(): Any? {
        if (kind == 22) {
            val store = (target as Provider).get() as Store
            return StoreRepository(store, payload as MappingRules)
        } else {
            (target as Provider).get() as ConfigSource
            (payload as Provider).get() as QueryEngine
            return DefaultService()
        }
    }

    @Throws(FirebaseRemoteConfigClientException::class)
    fun buildRolloutsState(container: ConfigContainer): RolloutsState {
        val fields: JSONArray = container.rolloutMetadata
        val timestamp = container.templateVersion
        val assignments = HashSet<Any?>()
        var index = 0
        while (index < fields.length()) {
            try {
                val jSONObject: JSONObject = fields.getJSONObject(index)
                val string = jSONObject.getString("rolloutId")
                val jSONArray = jSONObject.getJSONArray("affectedParameterKeys")
                if (jSONArray.length() > 1) {
                    Log.w("FirebaseRemoteConfig", String.format("Rollout has multiple affected parameter keys.Only the first key will be included in RolloutsState. rolloutId: %s, affectedParameterKeys: %s", string, jSONArray))
                }
                // Only the first key is used. An empty key array gives the key "".
                val optString = jSONArray.optString(0, "")
                // The value comes from the active configs first, then the defaults, and is "" when
                // neither has the key.
                val active = (target as ConfigCache).cached()
                var value: String? = if (active != null) {
                    try {
                        active.configs.getString(optString)
                    } catch (e5: JSONException) {
                        null
                    }
                } else {
                    null
                }
                if (value == null) {
                    val defaults = (payload as ConfigCache).cached()
                    var fallback: String? = null
                    if (defaults != null) {
                        try {
                            fallback = defaults.configs.getString(optString)
                        } catch (e5: JSONException) {
                        }
                    }
                    value = fallback ?: ""
                }
                val builder = RolloutAssignmentBuilder()
                if (string == null) {
                    throw NullPointerException("Null rolloutId")
                }
                builder.rolloutId = string
                val variantId = jSONObject.getString("variantId")
                if (variantId == null) {
                    throw NullPointerException("Null variantId")
                }
                builder.variantId = variantId
                if (optString == null) {
                    throw NullPointerException("Null parameterKey")
                }
                builder.parameterKey = optString
                builder.parameterValue = value
                builder.templateVersion = timestamp
                builder.setMask = builder.setMask or 1
                // Assignments go into a HashSet, so equal assignments are kept once.
                assignments.add(builder.build())
                index++
            } catch (e6: JSONException) {
                throw FirebaseRemoteConfigClientException("Exception parsing rollouts metadata to create RolloutsState.", e6)
            }
        }
        return RolloutsState(assignments)
    }

    /**
     * Includes every attached entry, whether active or not, in insertion order.
     */
    fun attachedBuilder(): SessionConfigBuilder {
        val builder = SessionConfigBuilder()
        val names = ArrayList<String>()
        for (entry in (payload as LinkedHashMap<*, *>).entries) {
            val info = entry.value as UseCaseInfo
            if (info.attached) {
                builder.add(info.sessionConfig)
                names.add(entry.key as String)
            }
        }
        g4_2.x("UseCaseAttachState", "All use case: " + names + " for camera: " + (target as String?))
        return builder
    }

    override fun secondaryTime(): Long {
        return (target as ValueMapper).apply((payload as ja0).j()) as Long
    }

    fun attachedSessionConfigs(): Collection<Any?> {
        val list = ArrayList<Any?>()
        for (entry in (payload as LinkedHashMap<*, *>).entries) {
            if ((entry.value as UseCaseInfo).attached) {
                list.add((entry.value as UseCaseInfo).sessionConfig)
            }
        }
        // A snapshot. Later changes to the map are not reflected.
        return Collections.unmodifiableCollection(list)
    }

    companion object {
        @JvmStatic
        fun ofChar(separator: Char): TaggedDispatcher {
            val matcher = SingleCharMatcher(separator)
            return TaggedDispatcher(17, KindHolder(matcher, 3), Matchers.DEFAULT)
        }
    }

    fun attachedUseCaseConfigs(): Collection<Any?> {
        val list = ArrayList<Any?>()
        for (entry in (payload as LinkedHashMap<*, *>).entries) {
            if ((entry.value as UseCaseInfo).attached) {
                list.add((entry.value as UseCaseInfo).useCaseConfig)
            }
        }
        // A snapshot. Later changes to the map are not reflected.
        return Collections.unmodifiableCollection(list)
    }

    /**
     * Returns the route for the first unmet requirement, checked in the order below, and returns
     * null when all are met. The checks and their order differ between API levels below 31 and API
     * 31 and above.
     */
    fun nextRoute(activity: Activity): ConnectivityRoute? {
        val context = target as Context
        if (!ConnectivityChecks.isReady(context)) {
            return SetupRoute
        }
        val sdk = Build.VERSION.SDK_INT
        if (sdk >= 31) {
            if (!com.bumptech.glide.d_2.e(context)) {
                // Checked before the adapter on API 31 and above. Below 31, the location
                // permission and location services are checked before the adapter instead.
                return RouteFactory.permissionRoute(NearbyDevicesGrant, null, DefaultDestination, 24)
            }
            if (!Toolbox.isAdapterEnabled(context)) {
                return AdapterRoute
            }
            if (sdk >= 33 && !com.bumptech.glide.d_2.y(context)) {
                val grant: Grant = NotificationGrant
                val str = grant.permissions().first() as String
                // The notification route is skipped once the permission has been requested and the
                // system no longer asks for a rationale.
                if (!(payload as PermissionRepository).hasRequested(str) || activity.shouldShowRequestPermissionRationale(str)) {
                    return RouteFactory.permissionRoute(grant, PermissionReason.General, DefaultDestination, 8)
                }
            }
        } else {
            if (!com.bumptech.glide.d_2.x(context)) {
                return LocationPermissionRoute(LocationReason.LastPhoneLocationAndOOR)
            }
            if (!com.google.android.play.core.appupdate.b_2.l0(context)) {
                return LocationServicesRoute
            }
            if (!Toolbox.isAdapterEnabled(context)) {
                return AdapterRoute
            }
        }
        return null
    }

    /**
     * Must run on the main thread. Only a failure for the request that is still current clears
     * state. A failure for an earlier request is ignored.
     */
    override fun onFailure(error: Throwable) {
        ThreadChecks.checkMainThread()
        val request = target as CaptureRequest
        val node = payload as CaptureNode
        if (request === node.currentRequest as CaptureRequest?) {
            g4_2.q0("CaptureNode", "request aborted, id=" + (node.currentRequest as CaptureRequest).id)
            val pending = node.pendingResult as TaggedPair?
            if (pending != null) {
                // Clears the result held in the pending pair before the current request is
                // dropped.
                pending.second = null
            }
            node.currentRequest = null
        }
    }

    override fun getProfile(quality: Int): EncoderProfiles? {
        return findProfile(quality)
    }

    /**
     * Every kind finishes its connection with 2. Kind 11 also reports false to its listener.
     */
    override fun onError(error: Exception) {
        when (kind) {
            9 -> {
                Logger.warn("jx.b", "Error reading challenge.", error)
                (payload as ChallengeOperation).connection.finish(2)
            }
            10 -> {
                Logger.warn("jx.f", "Error writing options and connection interval.", error)
                (payload as OptionsOperation).connection.finish(2)
            }
            11 -> {
                Logger.warn("jx.h", "Error writing unpair.", error)
                (payload as UnpairOperation).connection.finish(2)
                (target as CompletionListener).onResult(false)
            }
            12 -> {
                Logger.warn("jx.h", "Error writing options.", error)
                (payload as UnpairOperation).connection.finish(2)
            }
            else -> {
                Logger.warn("jx.q", "Error reading sound revisions.", error)
                (payload as SoundRevisionsOperation).connection.finish(2)
            }
        }
    }

    override fun onDataRead(data: Payload) {
        val operation = payload as ChallengeOperation
        val bArr = data.bytes
        // The challenge must be exactly 4 bytes. Anything else fails the operation, and nothing is
        // written.
        if (bArr.size != 4) {
            (target as OperationHost).fail(2)
            return
        }
        operation.connection.challenge = bArr
        val response = Toolbox.signChallenge(bArr, operation.device.token)
        val hlv = Hlv(2.toByte(), response)
        val handler: Handler = operation.connection.handler
        val timeout = operation.timeout as TimeoutTask
        // Removing the timeout before posting it keeps only one pending, so the response write
        // gets a fresh 10,000 ms (10 s) window.
        handler.removeCallbacks(timeout)
        operation.connection.handler.postDelayed(timeout, 10000L)
        operation.gatt.write(CharacteristicRef(ServiceUuids.RESPONSE), Payload(x3_2.I(hlv)), WriteRelay(this, 28))
    }

    fun findProfile(quality: Int): EncoderProfiles? {
        // Profiles added by the quirk take precedence over the wrapped provider.
        val map = payload as HashMap<*, *>?
        if (map != null && map.containsKey(quality)) {
            return map[quality] as EncoderProfiles?
        }
        return (target as ProfilesProvider).getProfile(quality)
    }

    /**
     * info is ignored, and the payload is returned for every frame.
     */
    fun getValue(info: FrameInfo): Any? {
        return payload as j0?
    }

    /**
     * The one FrameInfo in target is overwritten on every call, so callers must not hold it across
     * calls.
     */
    fun getValueInternal(startFrame: Float, endFrame: Float, startValue: Any?, endValue: Any?, linearProgress: Float, interpolatedProgress: Float, overallProgress: Float): Any? {
        val info = target as FrameInfo
        info.startFrame = startFrame
        info.endFrame = endFrame
        info.startValue = startValue
        info.endValue = endValue
        info.linearProgress = linearProgress
        info.interpolatedProgress = interpolatedProgress
        info.overallProgress = overallProgress
        return getValue(info)
    }

    suspend fun sendFeedback(feedback: Feedback): Any {
        val loggable = Logcat.isLoggable(4)
        if (loggable) {
            Logcat.log(4, "Sending user feedback with message: $feedback", null)
        }
        val client = (target as KindHolder).feedbackClient()
        // Without a client, a network failure is returned and nothing is sent.
        if (client == null) {
            return Failure(FailureReason.Network)
        }
        val sender = payload as FeedbackSender
        // The send runs on the sender's own scope and dispatcher and is awaited here.
        val result = sender.scope.async(sender.dispatcher) { sender.send(client, feedback) }.await() as Outcome
        if (loggable) {
            Logcat.log(4, "Send user feedback result: $result ", null)
        }
        return result
    }

    suspend fun syncColorsIfNeeded() {
        val list = (target as ColorRepository).dao.loadColors() as List<*>
        // Syncs when nothing is stored locally or when any stored entry has syncedAt 0.
        if (list.isEmpty() || list.any { (it as ColorEntry).syncedAt == 0L }) {
            if (Logcat.isLoggable(3)) {
                Logcat.log(3, "Acme colors not available locally, syncing them.", null)
            }
            val sync = payload as ColorSync
            (sync.scope as CoroutineScope).async(sync.dispatcher as CoroutineContext) { sync.syncFromRemote() }.await()
        }
    }

    /**
     * Unknown names count as not attached.
     */
    fun isAttached(name: String): Boolean {
        val map = payload as LinkedHashMap<*, *>
        if (!map.containsKey(name)) {
            return false
        }
        return (map[name] as UseCaseInfo).attached
    }

    /**
     * Conditional headers come from the cache entry. A 304 returns a response built from the
     * cache. Any other status outside 200..299 is turned into an IOException and classified below.
     */
    fun performRequest(request: Request): HttpResult {
        val url = request.url
        val elapsedRealtime = SystemClock.elapsedRealtime()
        // Retries until a response is returned or the retry policy gives up.
        while (true) {
            var httpResponse: HttpData? = null
            var bytes: ByteArray? = null
            try {
                val cache: CacheEntry? = request.cacheEntry
                val headers: Map<String, String>
                if (cache == null) {
                    headers = Collections.emptyMap()
                } else {
                    val map = HashMap<String, String>()
                    val etag = cache.etag
                    if (etag != null) {
                        map["If-None-Match"] = etag
                    }
                    val lastModified = cache.lastModified
                    if (lastModified > 0L) {
                        // A new formatter is created for each request, in US locale and GMT, so
                        // day and month names are never localized. A lastModified of 0 or less
                        // sends no If-Modified-Since.
                        val format: DateFormat = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US)
                        format.timeZone = TimeZone.getTimeZone("GMT")
                        map["If-Modified-Since"] = format.format(Date(lastModified))
                    }
                    headers = map
                }
                httpResponse = (target as HttpStack).execute(request, headers)
                val status = httpResponse.status
                val unmodifiableList = Collections.unmodifiableList(httpResponse.headers)
                if (status == 304) {
                    SystemClock.elapsedRealtime()
                    return j1_2.w(request, unmodifiableList)
                }
                val content = httpResponse.content as InputStream?
                bytes = if (content != null) {
                    j1_2.z(content, httpResponse.contentLength, payload as HttpData)
                } else {
                    ByteArray(0)
                }
                val lifetime = SystemClock.elapsedRealtime() - elapsedRealtime
                // Logged when debug is on or when the request took more than 3,000 ms.
                if (RequestLog.DEBUG || lifetime > 3000L) {
                    val size: Any = if (bytes != null) bytes.size else "null"
                    RequestLog.debug("HTTP response for request=<%s> [lifetime=%d], [size=%s], [rc=%d], [retryCount=%s]", request, lifetime, size, status, request.retryPolicy.retryCount)
                }
                if (status < 200 || status > 299) {
                    throw IOException()
                }
                SystemClock.elapsedRealtime()
                return HttpResult(status, bytes, false, unmodifiableList)
            } catch (e: IOException) {
                val retry: TaggedPair
                if (e is SocketTimeoutException) {
                    retry = TaggedPair(26, "socket", TimeoutError(), false)
                } else {
                    if (e is MalformedURLException) {
                        throw RuntimeException("Bad URL $url", e)
                    }
                    // Without any response, NoConnectionError is thrown at once, with no retry.
                    val response = httpResponse ?: throw NoConnectionError(e)
                    val status = response.status
                    RequestLog.error("Unexpected response code %d for %s", status, url)
                    if (bytes != null) {
                        val list = Collections.unmodifiableList(response.headers)
                        SystemClock.elapsedRealtime()
                        val networkResponse = HttpResult(status, bytes, false, list)
                        // Only 401 and 403 are retried, as auth failures. Other 4xx codes throw
                        // ClientError and everything else throws ServerError, both without retry.
                        // A failed status with no body is retried as a network error.
                        if (status != 401 && status != 403) {
                            if (status >= 400 && status <= 499) {
                                throw ClientError(networkResponse)
                            }
                            throw ServerError(networkResponse)
                        }
                        retry = TaggedPair(26, "auth", AuthFailureError(networkResponse), false)
                    } else {
                        retry = TaggedPair(26, "network", NetworkError(), false)
                    }
                }
                val marker = retry.first as String?
                val policy = request.retryPolicy
                val timeout = policy.currentTimeout
                try {
                    val volleyError = retry.second as VolleyError
                    val count = ++policy.retryCount
                    // The timeout grows by its multiple. For example, 2,500 ms with a multiplier
                    // of 1.0 becomes 5,000 ms.
                    policy.currentTimeout = (timeout * policy.backoffMultiplier).toInt() + timeout
                    // The count is incremented before the check. With maxRetries 1, the first
                    // failure retries and the second gives up.
                    if (count > policy.maxRetries) {
                        throw volleyError
                    }
                } catch (giveUp: VolleyError) {
                    request.addMarker("$marker-timeout-giveup [timeout=$timeout]")
                    throw giveUp
                }
                request.addMarker("$marker-retry [timeout=$timeout]")
            }
        }
    }

    fun split(text: String): List<String> {
        val holder = payload as KindHolder
        val iterator = SplitIterator(holder, this, text)
        val list = ArrayList<String>()
        while (iterator.hasNext()) {
            list.add(iterator.next() as String)
        }
        // Returns an unmodifiable copy of the pieces.
        return Collections.unmodifiableList(list)
    }

    /**
     * Unknown names are ignored. The attached and active flags carry over from the previous entry.
     * Replacing an existing key keeps its position in the LinkedHashMap.
     */
    fun updateUseCase(name: String, sessionConfig: SessionConfig?, useCaseConfig: UseCaseConfig?, streamSpec: StreamSpec?, list: List<*>?) {
        @Suppress("UNCHECKED_CAST")
        val map = payload as LinkedHashMap<String, UseCaseInfo>
        if (!map.containsKey(name)) {
            return
        }
        val info = UseCaseInfo(sessionConfig, useCaseConfig, streamSpec, list)
        val previous = map[name] as UseCaseInfo
        info.attached = previous.attached
        info.active = previous.active
        map[name] = info
    }
}
