/*
 * Maps app entities to and from their Realm database records, and is also the object behind
 * several unrelated interfaces. The `type` value picks the entity kind handled by each mapping
 * method. Code 6 is app events, 7 auth providers, 8 empty-battery messages, 9 low-battery
 * messages, 10 NetUser, 11 NetDevice and 12 saved locations; other values fall to ThankYouMessage
 * in toRecord and readRecord. toRecord builds a new record, sets its id, then hands it to a
 * companion write helper; updateRecord reuses the same helpers on an existing record; readRecord
 * reverses the mapping from the stored codes and strings. The other overrides return constants or
 * wrap platform calls, and executeRequest runs a Volley request over HttpURLConnection.
 */
package app.mapping

import android.graphics.Path
import android.hardware.camera2.CaptureResult
import android.os.SystemClock

import androidx.fragment.app.b1_2

import com.google.android.gms.internal.measurement.g4_2

import net.dalnora.model.net.data.NetDevice
import net.dalnora.model.net.data.NetUser

import app.auth.AuthProvider
import app.auth.AuthProviderId
import app.auth.AuthProviderType
import app.auth.EmailAuthProvider
import app.auth.FacebookAuthProvider
import app.auth.GoogleAuthProvider
import app.auth.OtherAuthProvider

import app.message.DismissibleMessage
import app.message.EmptyBatteryMessage
import app.message.EmptyBatteryReplaceableOrRechargeableMessageWithoutNotification as EmptyBatteryMessageWithoutNotification
import app.message.EmptyBatteryRenewableMessage
import app.message.EmptyBatteryRenewedMessage
import app.message.EmptyBatteryReplaceableOrRechargeableMessage
import app.message.LowBatteryMessage
import app.message.LowBatteryMessageWithNotification
import app.message.LowBatteryMessageWithoutNotification
import app.message.NotifiedMessage
import app.message.RemindableMessage
import app.message.ThankYouMessage

import app.user.UserId

import callback.CompletionCallback

import camera.CaptureMetadata
import camera.CaptureTags
import camera.ExposureState
import camera.FocusState
import camera.WhiteBalanceState

import clock.Clock

import config.ConfigSource

import date.DateConverter

import app.database.AppEventRecord
import app.database.AuthProviderRecord
import app.database.EmptyBatteryMessageRecord
import app.database.LowBatteryMessageRecord
import app.database.NetDeviceRecord
import app.database.NetUserRecord
import app.database.SavedLocationRecord
import app.database.ThankYouMessageRecord

import di.Dependency

import events.AppBackground
import events.AppClose
import events.AppOpen
import events.DalnoraBatteryChargingError as BatteryChargingError
import events.DalnoraBatteryChargingStart as BatteryChargingStart
import events.DalnoraBatteryLevelLog as BatteryLevelLog
import events.DalnoraConnected as Connected
import events.DalnoraDisconnected as Disconnected
import events.DalnoraDisconnectedDuringGuide as DisconnectedDuringGuide
import events.Event
import events.Locate
import events.LocateStop
import events.OtherDeviceEvent
import events.DalnoraOutOfRangeDisabled as OutOfRangeDisabled
import events.DalnoraOutOfRangeEnabled as OutOfRangeEnabled
import events.DalnoraOutOfRangeNoMotion as OutOfRangeNoMotion
import events.DalnoraOutOfRangeTriggered as OutOfRangeTriggered
import events.DalnoraRingStart as RingStart
import events.DalnoraRingStop as RingStop

import io.realm.i1_2

import geo.Coordinates

import net.dalnora.domain.dalnora.DalnoraId
import net.dalnora.domain.message.MessageId
import net.dalnora.domain.savedlocation.SavedLocationId

import outofrange.OutOfRangeTrigger
import outofrange.DalnoraIdSource as ToggleSource

import pool.ListRecycler

import remote.NetObjectMapper
import remote.NetObjectUpdater

import com.android.volley.Header as HeaderEntry
import com.android.volley.Request

import com.android.volley.toolbox.HttpResponse
import response.ResponseBody

import rx.exceptions.OnErrorNotImplementedException

import savedlocation.SavedLocation

import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.util.Arrays

/**
 * `type` is fixed at construction and read in every mapping method's `when`, so one instance
 * handles exactly one entity kind for its whole life.
 */
class EntityMapper(
    @JvmField val type: Int
) : RealmMapper, CaptureMetadata, Clock, NetObjectMapper, NetObjectUpdater, CompletionCallback, ListRecycler, ConfigSource {
    /**
     * Both arguments are ignored and `type` is set to 1, which matches none of the numbered
     * branches. toRecord, readRecord and updateRecord therefore handle ThankYouMessage, and
     * writeNetRecord and initRecord handle NetDevice.
     */
    constructor(dependency: Dependency, lifetime: b1_2
    ) : this(1)

    /**
     * Returns the constant -1 whatever the state of the instance.
     */
    override fun timestamp(): Long {
        return -1L
    }

    /**
     * Creates a fresh record for `entity` and fills it; the entity must match the class chosen by
     * `type`, or the first cast throws ClassCastException. The id is written only here, so
     * updateRecord never changes a record's key.
     */
    override fun toRecord(entity: Any): Any {
        return when (type) {
            6 -> {
                val event = entity as Event
                val record = AppEventRecord()
                // These numeric codes are what readRecord switches on, so each code here must map
                // back to the same event class there. For example, a RingStart is stored as 1 and
                // read back by the `1 ->` branch.
                record.eventId = when (event) {
                    is RingStart -> 1
                    is RingStop -> 2
                    is Locate -> 3
                    is LocateStop -> 4
                    is AppOpen -> 5
                    is AppClose -> 6
                    is Connected -> 10
                    is Disconnected -> 11
                    is BatteryLevelLog -> 19
                    is OutOfRangeEnabled -> 20
                    is OutOfRangeDisabled -> 21
                    is OutOfRangeTriggered -> 22
                    is OutOfRangeNoMotion -> 23
                    is DisconnectedDuringGuide -> 25
                    is BatteryChargingStart -> 26
                    is BatteryChargingError -> 27
                    is AppBackground -> 50
                    is OtherDeviceEvent -> 70
                    // Event is not sealed; an event of any other class has no stored code.
                    else -> throw IllegalArgumentException("Unknown event: $event")
                }
                // The event's timestamp is converted before storing; readRecord turns it back with
                // DateConverter.fromMillis.
                record.time = g4_2.i(event.timestamp)
                // The second pass fills only the optional columns each event carries. AppOpen,
                // AppClose and AppBackground leave deviceId unset, and readRecord builds those
                // three without reading it.
                when (event) {
                    is RingStart -> record.deviceId = event.dalnoraId.longId
                    is RingStop -> record.deviceId = event.dalnoraId.longId
                    is Locate -> record.deviceId = event.dalnoraId.longId
                    is LocateStop -> record.deviceId = event.dalnoraId.longId
                    is AppOpen, is AppClose -> Unit
                    is Connected -> record.deviceId = event.dalnoraId.longId
                    is Disconnected -> record.deviceId = event.dalnoraId.longId
                    is BatteryLevelLog -> {
                        record.deviceId = event.dalnoraId.longId
                        // BatteryLevelLog is the only event that uses intValue; readRecord code 19
                        // reads it back with `!!`.
                        record.intValue = event.batteryLevel
                    }
                    is OutOfRangeEnabled -> {
                        record.deviceId = event.dalnoraId.longId
                        // Enabled, Disabled and NoMotion share these four source strings, and
                        // readRecord decodes them for codes 20, 21 and 23. A new ToggleSource
                        // constant makes this `when` stop compiling until a string is added, and
                        // readRecord must then accept that string too.
                        record.stringValue = when (event.source) {
                            ToggleSource.Guide -> "guide"
                            ToggleSource.Settings -> "settings"
                            ToggleSource.OnAdd -> "on_add"
                            ToggleSource.Sharing -> "sharing"
                        }
                    }
                    is OutOfRangeDisabled -> {
                        record.deviceId = event.dalnoraId.longId
                        record.stringValue = when (event.source) {
                            ToggleSource.Guide -> "guide"
                            ToggleSource.Settings -> "settings"
                            ToggleSource.OnAdd -> "on_add"
                            ToggleSource.Sharing -> "sharing"
                        }
                    }
                    is OutOfRangeTriggered -> {
                        record.deviceId = event.dalnoraId.longId
                        // Trigger strings for code 22. For example, OutOfRangeTrigger.Movement is
                        // stored as "movement" and readRecord maps "movement" back to
                        // OutOfRangeTrigger.Movement.
                        record.stringValue = when (event.outOfRangeTrigger) {
                            OutOfRangeTrigger.WiFi -> "wifi"
                            OutOfRangeTrigger.Location -> "location"
                            OutOfRangeTrigger.Movement -> "movement"
                            OutOfRangeTrigger.FallbackScan -> "fallback_scan"
                        }
                    }
                    is OutOfRangeNoMotion -> {
                        record.deviceId = event.dalnoraId.longId
                        record.stringValue = when (event.source) {
                            ToggleSource.Guide -> "guide"
                            ToggleSource.Settings -> "settings"
                            ToggleSource.OnAdd -> "on_add"
                            ToggleSource.Sharing -> "sharing"
                        }
                    }
                    is DisconnectedDuringGuide -> {
                        record.deviceId = event.dalnoraId.longId
                        // The value is stored verbatim with no fixed set of strings, and code 25
                        // reads it back unchanged.
                        record.stringValue = event.value
                    }
                    is BatteryChargingStart -> record.deviceId = event.dalnoraId.longId
                    is BatteryChargingError -> record.deviceId = event.dalnoraId.longId
                    is AppBackground -> Unit
                    is OtherDeviceEvent -> record.deviceId = event.dalnoraId.longId
                }
                record
            }
            // Auth provider id goes into the record key; user id, type string and email come from
            // writeUserAccount.
            7 -> {
                val provider = entity as AuthProvider
                val record = AuthProviderRecord()
                // The record key is the provider id's long value, which readRecord wraps back into
                // AuthProviderId.
                record.id = provider.id.longId
                writeUserAccount(provider, record)
                record
            }
            8 -> {
                val message = entity as EmptyBatteryMessage
                val record = EmptyBatteryMessageRecord()
                record.id = message.id.longId
                // writeEmptyBattery also stores the subtype code 1 to 4 that readRecord needs to
                // rebuild the right class.
                writeEmptyBattery(message, record)
                record
            }
            9 -> {
                val message = entity as LowBatteryMessage
                val record = LowBatteryMessageRecord()
                record.id = message.id.longId
                writeLowBattery(message, record)
                record
            }
            // NetUser ids are copied directly, with no long-id unwrapping as for the domain ids
            // above.
            10 -> {
                val netObject = entity as NetUser
                val record = NetUserRecord()
                record.id = netObject.id
                writeNetUser(netObject, record)
                record
            }
            11 -> {
                val netObject = entity as NetDevice
                // NetDevice is copied field by field through writeNetDevice after the id is set.
                val record = NetDeviceRecord(0)
                record.id = netObject.id
                writeNetDevice(netObject, record)
                record
            }
            12 -> {
                val location = entity as SavedLocation
                val record = SavedLocationRecord()
                // The SavedLocationId's long value becomes the key; readRecord wraps it back in
                // SavedLocationId.
                record.id = location.id.longId
                writeSavedLocation(location, record)
                record
            }
            else -> {
                // ThankYouMessage records get no id here, and readRecord builds the message
                // without reading one.
                val message = entity as ThankYouMessage
                val record = ThankYouMessageRecord()
                writeThankYouMessage(message, record)
                record
            }
        }
    }

    /**
     * Copies a network object into an existing record: type 10 means NetUser, and any other type
     * is treated as NetDevice.
     */
    override fun writeNetRecord(netObject: Any, record: i1_2) {
        when (type) {
            10 -> writeNetUser(netObject as NetUser, record as NetUserRecord)
            else -> writeNetDevice(netObject as NetDevice, record as NetDeviceRecord)
        }
    }

    override fun tags(): CaptureTags {
        return CaptureTags.EMPTY
    }

    override fun version(): Int {
        return 1
    }

    /**
     * Sets one starting counter on a new network record, version for users and attemptCount for
     * devices; with `type` 1 from the secondary constructor the device branch runs.
     */
    override fun initRecord(record: io.realm.RealmModel) {
        when (type) {
            10 -> (record as NetUserRecord).version = 1
            else -> (record as NetDeviceRecord).attemptCount = 1
        }
    }

    override fun onComplete() {
    }

    /**
     * A non-Throwable argument fails the cast with ClassCastException; a Throwable is rethrown
     * wrapped, so the error reaches the caller instead of being swallowed.
     */
    override fun onError(error: Any) {
        throw OnErrorNotImplementedException(error as Throwable)
    }

    /**
     * Rewrites every mapped field except the id on an existing record through the companion
     * helpers, so created and updated records hold the same encodings.
     */
    override fun updateRecord(entity: Any, record: i1_2) {
        when (type) {
            // Stored app events are never rewritten; asking to update one always throws.
            6 -> throw IllegalArgumentException("Updating DbAppEvent is not supported.")
            7 -> writeUserAccount(entity as AuthProvider, record as AuthProviderRecord)
            8 -> writeEmptyBattery(entity as EmptyBatteryMessage, record as EmptyBatteryMessageRecord)
            9 -> writeLowBattery(entity as LowBatteryMessage, record as LowBatteryMessageRecord)
            12 -> writeSavedLocation(entity as SavedLocation, record as SavedLocationRecord)
            else -> writeThankYouMessage(entity as ThankYouMessage, record as ThankYouMessageRecord)
        }
    }

    /**
     * Returns null in every case.
     */
    override fun key(): String? {
        return null
    }

    override fun focusState(): FocusState {
        return FocusState.UNKNOWN
    }

    /**
     * Milliseconds since boot from SystemClock.elapsedRealtime, which keeps counting during deep
     * sleep.
     */
    override fun elapsedTime(): Long {
        return SystemClock.elapsedRealtime()
    }

    /**
     * The argument must be a MutableList; anything else fails the cast with ClassCastException.
     */
    override fun clearList(list: Any) {
        (list as MutableList<*>).clear()
    }

    override fun exposureState(): ExposureState {
        return ExposureState.UNKNOWN
    }

    /**
     * Rebuilds the domain object for `record`; the record must be the class chosen by `type`.
     * Stored strings or codes outside the known sets throw IllegalArgumentException instead of
     * producing a default.
     */
    override fun readRecord(record: io.realm.RealmModel): Any {
        return when (type) {
            6 -> {
                val eventRecord = record as AppEventRecord
                // The stored time becomes a date with DateConverter.fromMillis, reversing the
                // conversion done in toRecord.
                val date = DateConverter.fromMillis(eventRecord.time)
                // Each `!!` here relies on toRecord having filled that column for the same code; a
                // record missing it throws NullPointerException.
                when (eventRecord.eventId) {
                    1 -> RingStart(date, DalnoraId(eventRecord.deviceId!!))
                    2 -> RingStop(date, DalnoraId(eventRecord.deviceId!!))
                    3 -> Locate(date, DalnoraId(eventRecord.deviceId!!))
                    4 -> LocateStop(date, DalnoraId(eventRecord.deviceId!!))
                    5 -> AppOpen(date)
                    6 -> AppClose(date)
                    10 -> Connected(date, DalnoraId(eventRecord.deviceId!!))
                    11 -> Disconnected(date, DalnoraId(eventRecord.deviceId!!))
                    19 -> {
                        val deviceId = DalnoraId(eventRecord.deviceId!!)
                        BatteryLevelLog(date, deviceId, eventRecord.intValue!!)
                    }
                    // Codes 20, 21 and 23 share the same decode of the source string; an unlisted
                    // string such as "" throws rather than picking a source.
                    20 -> {
                        val deviceId = DalnoraId(eventRecord.deviceId!!)
                        val value = eventRecord.stringValue!!
                        val source = when (value) {
                            "on_add" -> ToggleSource.OnAdd
                            "guide" -> ToggleSource.Guide
                            "settings" -> ToggleSource.Settings
                            "sharing" -> ToggleSource.Sharing
                            else -> throw IllegalArgumentException("Unknown toggle source value $value")
                        }
                        OutOfRangeEnabled(date, deviceId, source)
                    }
                    21 -> {
                        val deviceId = DalnoraId(eventRecord.deviceId!!)
                        val value = eventRecord.stringValue!!
                        val source = when (value) {
                            "on_add" -> ToggleSource.OnAdd
                            "guide" -> ToggleSource.Guide
                            "settings" -> ToggleSource.Settings
                            "sharing" -> ToggleSource.Sharing
                            else -> throw IllegalArgumentException("Unknown toggle source value $value")
                        }
                        OutOfRangeDisabled(date, deviceId, source)
                    }
                    // Decodes the four trigger strings written in toRecord for code 22.
                    22 -> {
                        val deviceId = DalnoraId(eventRecord.deviceId!!)
                        val value = eventRecord.stringValue!!
                        val trigger = when (value) {
                            "movement" -> OutOfRangeTrigger.Movement
                            "wifi" -> OutOfRangeTrigger.WiFi
                            "fallback_scan" -> OutOfRangeTrigger.FallbackScan
                            "location" -> OutOfRangeTrigger.Location
                            else -> throw IllegalArgumentException("Unknown out of range trigger value $value")
                        }
                        OutOfRangeTriggered(date, deviceId, trigger)
                    }
                    23 -> {
                        val deviceId = DalnoraId(eventRecord.deviceId!!)
                        val value = eventRecord.stringValue!!
                        val source = when (value) {
                            "on_add" -> ToggleSource.OnAdd
                            "guide" -> ToggleSource.Guide
                            "settings" -> ToggleSource.Settings
                            "sharing" -> ToggleSource.Sharing
                            else -> throw IllegalArgumentException("Unknown toggle source value $value")
                        }
                        OutOfRangeNoMotion(date, deviceId, source)
                    }
                    // The stored string is passed through unchanged, the reverse of the plain copy
                    // in toRecord.
                    25 -> {
                        val deviceId = DalnoraId(eventRecord.deviceId!!)
                        DisconnectedDuringGuide(date, deviceId, eventRecord.stringValue!!)
                    }
                    26 -> BatteryChargingStart(date, DalnoraId(eventRecord.deviceId!!))
                    27 -> BatteryChargingError(date, DalnoraId(eventRecord.deviceId!!))
                    50 -> AppBackground(date)
                    70 -> OtherDeviceEvent(date, DalnoraId(eventRecord.deviceId!!))
                    else -> throw IllegalArgumentException(io.realm.internal.s.i(eventRecord.eventId, "Unknown event_id "))
                }
            }
            // Rebuilds the provider from its key, user id, type string and email, reversing
            // writeUserAccount.
            7 -> {
                val providerRecord = record as AuthProviderRecord
                val id = AuthProviderId(providerRecord.id)
                val userId = UserId(providerRecord.userId)
                // "dalnora" is the stored name for the email provider. Any unlisted string comes
                // back as OtherAuthProvider carrying that same string. An OtherAuthProvider whose
                // providerId is "dalnora", "facebook" or "google" therefore reads back as the
                // built-in provider.
                val providerType: AuthProviderType = when (providerRecord.type) {
                    "dalnora" -> EmailAuthProvider
                    "facebook" -> FacebookAuthProvider
                    "google" -> GoogleAuthProvider
                    else -> OtherAuthProvider(providerRecord.type)
                }
                AuthProvider(id, userId, providerType, providerRecord.email)
            }
            // The stored subtype code picks the message class: 1 renewable, 2 renewed, 3
            // replaceable or rechargeable, 4 without notification. These are the same codes
            // writeEmptyBattery assigns.
            8 -> {
                val messageRecord = record as EmptyBatteryMessageRecord
                val id = MessageId(messageRecord.id)
                // DalnoraId is built from the same stored id as MessageId, so one long identifies
                // both the message and the device.
                when (messageRecord.type) {
                    1 -> EmptyBatteryRenewableMessage(
                        id,
                        DateConverter.fromMillis(messageRecord.firstShowAt),
                        messageRecord.read,
                        messageRecord.lastNotifiedAt?.let { DateConverter.fromMillis(it) },
                        messageRecord.remindAt?.let { DateConverter.fromMillis(it) },
                        DalnoraId(messageRecord.id)
                    )
                    2 -> EmptyBatteryRenewedMessage(
                        id,
                        DateConverter.fromMillis(messageRecord.firstShowAt),
                        messageRecord.read,
                        messageRecord.lastNotifiedAt?.let { DateConverter.fromMillis(it) },
                        DalnoraId(messageRecord.id),
                        messageRecord.dismissedAt?.let { DateConverter.fromMillis(it) }
                    )
                    // Type 3 reads remindAt like type 1; only type 2 reads dismissedAt.
                    3 -> EmptyBatteryReplaceableOrRechargeableMessage(
                        id,
                        DateConverter.fromMillis(messageRecord.firstShowAt),
                        messageRecord.read,
                        messageRecord.lastNotifiedAt?.let { DateConverter.fromMillis(it) },
                        messageRecord.remindAt?.let { DateConverter.fromMillis(it) },
                        DalnoraId(messageRecord.id)
                    )
                    // Type 4 takes no lastNotifiedAt, remindAt or dismissedAt, so any values
                    // stored for them are not read.
                    4 -> EmptyBatteryMessageWithoutNotification(
                        id,
                        DateConverter.fromMillis(messageRecord.firstShowAt),
                        messageRecord.read,
                        DalnoraId(messageRecord.id)
                    )
                    else ->
                        throw IllegalArgumentException(io.realm.internal.s.i(messageRecord.type, "Unknown empty battery message type: "))
                }
            }
            // Type 1 rebuilds the variant with notification and reminder times; type 2 has
            // neither.
            9 -> {
                val messageRecord = record as LowBatteryMessageRecord
                when (messageRecord.type) {
                    // As with empty-battery messages, the stored id serves both MessageId and
                    // DalnoraId.
                    1 -> LowBatteryMessageWithNotification(
                        MessageId(messageRecord.id),
                        DateConverter.fromMillis(messageRecord.firstShowAt),
                        messageRecord.read,
                        messageRecord.lastNotifiedAt?.let { DateConverter.fromMillis(it) },
                        messageRecord.remindAt?.let { DateConverter.fromMillis(it) },
                        DalnoraId(messageRecord.id)
                    )
                    2 -> LowBatteryMessageWithoutNotification(
                        MessageId(messageRecord.id),
                        DateConverter.fromMillis(messageRecord.firstShowAt),
                        messageRecord.read,
                        DalnoraId(messageRecord.id)
                    )
                    else ->
                        throw IllegalArgumentException(io.realm.internal.s.i(messageRecord.type, "Unknown low battery message type: "))
                }
            }
            // Latitude and longitude are stored as two columns and joined back into one
            // Coordinates value.
            12 -> {
                val locationRecord = record as SavedLocationRecord
                SavedLocation(
                    SavedLocationId(locationRecord.id),
                    locationRecord.name,
                    Coordinates(locationRecord.latitude, locationRecord.longitude),
                    locationRecord.address,
                    locationRecord.radius
                )
            }
            else -> {
                // Only the show time, read flag and optional notification time are stored for this
                // message, so nothing else is rebuilt.
                val messageRecord = record as ThankYouMessageRecord
                ThankYouMessage(
                    DateConverter.fromMillis(messageRecord.firstShowAt),
                    messageRecord.read,
                    messageRecord.lastNotifiedAt?.let { DateConverter.fromMillis(it) }
                )
            }
        }
    }

    /**
     * Returns null in every case.
     */
    override fun captureResult(): CaptureResult? {
        return null
    }

    override fun whiteBalanceState(): WhiteBalanceState {
        return WhiteBalanceState.UNKNOWN
    }

    /**
     * Progress reports are accepted and dropped.
     */
    override fun onProgress(id: Long, position: String) {
    }

    /**
     * Sends the request synchronously and returns status, headers and, when present, a streaming
     * body. An IOException is thrown if the connection fails or no valid status code comes back.
     */
    @Throws(IOException::class)
    fun executeRequest(request: Request<*>, additionalHeaders: Map<String, String>): HttpResponse {
        val url = request.url
        val headers = HashMap<String, String>()
        headers.putAll(additionalHeaders)
        // Request headers are added after the extra ones, so on a duplicate name the request's own
        // value wins.
        headers.putAll(request.headers)
        val parsedUrl = URL(url)
        val connection = parsedUrl.openConnection() as HttpURLConnection
        // Redirect handling follows the process-wide HttpURLConnection default, not a per-request
        // choice.
        connection.instanceFollowRedirects = HttpURLConnection.getFollowRedirects()
        // The retry policy's current timeout is used for both connecting and reading. For example,
        // a 2500 ms value limits each phase to 2500 ms separately.
        val timeoutMs = request.retryPolicy.currentTimeout
        connection.connectTimeout = timeoutMs
        connection.readTimeout = timeoutMs
        // Responses are not served from or stored in the URL cache.
        connection.useCaches = false
        connection.doInput = true
        "https" == parsedUrl.protocol
        // Stays false on every path except a returned body, so the finally block disconnects after
        // errors and bodyless responses.
        var keepConnectionOpen = false
        try {
            // Sent headers come from the merged map, so an extra header overridden by the request
            // is not sent.
            for (name in headers.keys) {
                connection.setRequestProperty(name, headers[name])
            }
            // The method follows the request; a body is written for POST, PUT and DELETE.
            val method = when (request.method) {
                Request.Method.POST -> "POST"
                Request.Method.PUT -> "PUT"
                Request.Method.DELETE -> "DELETE"
                Request.Method.HEAD -> "HEAD"
                Request.Method.OPTIONS -> "OPTIONS"
                Request.Method.TRACE -> "TRACE"
                else -> "GET"
            }
            connection.requestMethod = method
            // Only these three methods send a body, and only when the request supplies one;
            // doOutput must be set before the output stream is opened.
            if (method == "POST" || method == "PUT" || method == "DELETE") {
                val body = request.body
                if (body != null) {
                    connection.doOutput = true
                    // A Content-Type already in the merged headers is kept; otherwise the
                    // request's own body content type is added.
                    if (!headers.containsKey("Content-Type")) {
                        connection.setRequestProperty("Content-Type", request.bodyContentType)
                    }
                    // The output stream is closed by `use` even if the write throws.
                    connection.outputStream.use { it.write(body) }
                }
            }
            // Reading the status code sends the request and waits for the response headers.
            val responseCode = connection.responseCode
            if (responseCode == -1) {
                throw IOException("Could not retrieve response code from HttpUrlConnection.")
            }
            // Informational, no-content and not-modified responses carry no body.
            if (!((100 > responseCode || responseCode >= 200) && responseCode != 204 && responseCode != 304)) {
                // The length is -1 and the body null, so callers see no content. This covers the
                // 1xx range and the codes 204 and 304, while for example 200 or 404 goes on to
                // read a body.
                return HttpResponse(responseCode, convertHeaders(connection.headerFields), -1, null)
            }
            // The body reads from the open connection, so it is not disconnected here.
            keepConnectionOpen = true
            // The body wraps the live connection, so responsibility for closing it passes to the
            // returned ResponseBody.
            return HttpResponse(
                responseCode,
                convertHeaders(connection.headerFields),
                connection.contentLength,
                ResponseBody(connection)
            )
        } finally {
            // Runs after either return or an exception; it disconnects except when the body still
            // reads from the connection.
            if (!keepConnectionOpen) {
                connection.disconnect()
            }
        }
    }

    /**
     * Helpers that copy fields between domain objects and records are used by toRecord,
     * updateRecord and writeNetRecord; the rest are standalone utilities.
     */
    companion object {

        /**
         * The show time is converted and the notification time, when present, is converted the
         * same way; a null lastNotifiedAt stays null.
         */
        @JvmStatic
        fun writeThankYouMessage(message: ThankYouMessage, record: ThankYouMessageRecord) {
            record.firstShowAt = g4_2.i(message.firstShowAt)
            record.read = message.isRead
            record.lastNotifiedAt = message.lastNotifiedAt?.let { g4_2.i(it) }
        }

        /**
         * Writes everything except the id, so it serves both new and updated records.
         */
        @JvmStatic
        fun writeUserAccount(provider: AuthProvider, record: AuthProviderRecord) {
            record.userId = provider.userId.value
            // The email provider is stored as "dalnora", matching the decode in readRecord. Other
            // providers store their providerId verbatim.
            record.type = when (val providerType = provider.type) {
                EmailAuthProvider -> "dalnora"
                GoogleAuthProvider -> "google"
                FacebookAuthProvider -> "facebook"
                is OtherAuthProvider -> providerType.name
            }
            record.email = provider.email
        }

        /**
         * Copies the three NetUser fields the record holds; the id is set only by toRecord.
         */
        @JvmStatic
        fun writeNetUser(netObject: NetUser, record: NetUserRecord) {
            record.firstName = netObject.firstName
            record.showNps = netObject.isShowNps
            record.internal = netObject.isInternal
        }

        /**
         * Copies device fields straight across with no conversion; the id is set only by toRecord.
         */
        @JvmStatic
        fun writeNetDevice(netObject: NetDevice, record: NetDeviceRecord) {
            record.uuid = netObject.uuId
            record.os = netObject.os
            record.osVersion = netObject.osVersion
            record.appVersion = netObject.appVersion
            record.pushToken = netObject.pushToken
            record.model = netObject.model
            record.batteryLevel = netObject.batteryLevel
            record.hidden = netObject.hidden
        }

        /**
         * A CharSequence is returned as the same object; any other value is turned into a new
         * String with toString.
         */
        @JvmStatic
        fun toCharSequence(value: Any): CharSequence {
            if (value is CharSequence) {
                return value
            }
            return value.toString()
        }

        // Piecewise linear mapping of |value| from inputs to outputs, keeping the sign.
        @JvmStatic
        fun interpolate(value: Float, inputs: FloatArray, outputs: FloatArray): Float {
            // Works on the absolute value and applies the sign at the end. Inputs must be sorted
            // ascending for the binary search, and outputs must be at least as long as inputs.
            val abs = Math.abs(value)
            val sign = Math.signum(value)
            // A hit returns its index; a miss returns minus the insertion point, minus one.
            var index = Arrays.binarySearch(inputs, abs)
            if (index >= 0) {
                return sign * outputs[index]
            }
            // Turns the miss result into the insertion point. For inputs [1,2,4] and |value| 3 the
            // search gives -3, index becomes -2, insertion 2 and lower 1.
            index++
            val insertion = -index
            val lower = insertion - 1
            // Past the last input the curve keeps the slope from the origin to the last point. For
            // example, inputs [1,2,4], outputs [10,20,30] and value 8 give 30 / 4 * 8 = 60; an
            // empty inputs array makes the index -1 and this read throws.
            if (lower >= inputs.size - 1) {
                val lastInput = inputs[inputs.size - 1]
                val lastOutput = outputs[inputs.size - 1]
                // Guards the division when the last input is 0.
                if (lastInput == 0.0f) {
                    return 0.0f
                }
                // Multiplies by the signed value, so a negative input already gives a negative
                // result without applying `sign`.
                return lastOutput / lastInput * value
            }
            val startInput: Float
            val endInput: Float
            val startOutput: Float
            val endOutput: Float
            // Below the first input the segment starts at the origin. For example, value 0.5 with
            // first point (1, 10) gives a fraction of 0.5 and a result of 5.
            if (lower == -1) {
                endInput = inputs[0]
                endOutput = outputs[0]
                startInput = 0.0f
                startOutput = 0.0f
            } else {
                startInput = inputs[lower]
                endInput = inputs[insertion]
                startOutput = outputs[lower]
                endOutput = outputs[insertion]
            }
            // Equal neighbouring inputs would divide by zero, so the fraction is forced to 0 and
            // the start output is used.
            val fraction = if (startInput == endInput) 0.0f else (abs - startInput) / (endInput - startInput)
            // The fraction is clamped to 0..1 before blending. For inputs [1,2,4], outputs
            // [10,20,30] and value -3, the fraction is (3-2)/(4-2) = 0.5, giving (10*0.5+20) * -1
            // = -25.
            return ((endOutput - startOutput) * Math.max(0.0f, Math.min(1.0f, fraction)) + startOutput) * sign
        }

        /**
         * Flattens a multi-valued header map into one entry per value. For example, two Set-Cookie
         * values become two entries with the same name.
         */
        @JvmStatic
        fun convertHeaders(headers: Map<String?, List<String>>): ArrayList<HeaderEntry> {
            val list = ArrayList<HeaderEntry>(headers.size)
            for (entry in headers.entries) {
                // HttpURLConnection reports its status line under a null key, and such entries are
                // skipped.
                if (entry.key != null) {
                    for (value in entry.value) {
                        list.add(HeaderEntry(entry.key as String, value))
                    }
                }
            }
            return list
        }

        /**
         * The path has one straight segment from start to end, with no closing line back to the
         * start.
         */
        @JvmStatic
        fun createLinePath(startX: Float, startY: Float, endX: Float, endY: Float): Path {
            val path = Path()
            path.moveTo(startX, startY)
            path.lineTo(endX, endY)
            return path
        }

        /**
         * Writes every saved-location field except the id, splitting coordinates into latitude and
         * longitude.
         */
        @JvmStatic
        fun writeSavedLocation(location: SavedLocation, record: SavedLocationRecord) {
            record.name = location.name
            val coordinates = location.coordinates
            record.latitude = coordinates.latitude
            record.longitude = coordinates.longitude
            record.address = location.address
            record.radius = location.radius
        }

        /**
         * Each optional time is written only if the message implements the matching interface;
         * every other message gets null in that column, which clears old values on update.
         */
        @JvmStatic
        fun writeEmptyBattery(
            message: EmptyBatteryMessage,
            record: EmptyBatteryMessageRecord
        ) {
            record.firstShowAt = g4_2.i(message.firstShowAt)
            record.read = message.isRead
            record.dismissedAt = (message as? DismissibleMessage)?.dismissedAt?.let { g4_2.i(it) }
            record.remindAt = (message as? RemindableMessage)?.remindAt?.let { g4_2.i(it) }
            record.lastNotifiedAt = (message as? NotifiedMessage)?.lastNotifiedAt?.let { g4_2.i(it) }
            // This `when` has no else branch, so the compiler requires these four classes to cover
            // every EmptyBatteryMessage; the numbers must match the codes readRecord decodes.
            record.type = when (message) {
                is EmptyBatteryRenewableMessage -> 1
                is EmptyBatteryMessageWithoutNotification -> 4
                is EmptyBatteryRenewedMessage -> 2
                is EmptyBatteryReplaceableOrRechargeableMessage -> 3
            }
        }

        /**
         * Writes show time, read flag, the two optional times and the subtype code, and leaves the
         * id unchanged.
         */
        @JvmStatic
        fun writeLowBattery(message: LowBatteryMessage, record: LowBatteryMessageRecord) {
            record.firstShowAt = g4_2.i(message.firstShowAt)
            record.read = message.isRead
            // Only LowBatteryMessageWithNotification keeps lastNotifiedAt and remindAt; the other
            // type writes null to both.
            record.lastNotifiedAt = (message as? LowBatteryMessageWithNotification)?.lastNotifiedAt?.let { g4_2.i(it) }
            record.remindAt = (message as? LowBatteryMessageWithNotification)?.remindAt?.let { g4_2.i(it) }
            // Code 1 or 2 picks the class readRecord rebuilds; as above, the missing else branch
            // makes the compiler require both subtypes to cover every LowBatteryMessage.
            record.type = when (message) {
                is LowBatteryMessageWithNotification -> 1
                is LowBatteryMessageWithoutNotification -> 2
            }
        }
    }
}
