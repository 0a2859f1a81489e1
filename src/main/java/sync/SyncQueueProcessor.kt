package sync

import android.os.Handler
import android.os.Looper
import api.dto.LocationRequest2
import api.dto.NamedLocationParametersSerializer
import app.dalnora.connection.DeviceManager
import app.model.PlaceRecord
import app.database.SavedLocationRecord
import bz.HttpBackedService
import com.google.gson.Gson
import completion.SyncCompletionCallback
import database.RealmFactory
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.http.isSuccess
import io.realm.Realm
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import logging.Logger
import net.dalnora.model.net.data.NetNamedLocation
import textinput.StoreAdapter
import util.Utils
import java.util.ArrayDeque
import api.dto.DeviceRequest
import api.dto.DeviceUpdateRequest
import api.dto.EventLedger
import api.dto.EventPosition
import api.dto.EventWrapperW3
import api.dto.UpdatePrivacySettingsRequestSerializer
import app.data.remote.ChildUpdate
import app.data.remote.DeletedEntity
import app.data.remote.DeletedRecord
import app.data.remote.NetChangeDeserializer
import app.data.remote.NetChangeWithChildrenDeserializer
import app.data.remote.UpdateOrNew
import app.data.remote.UpdateOrNewAlt
import app.mapping.RealmObjectMapper
import app.model.Article
import app.model.Attachment
import app.model.DeviceShareRecord
import app.model.Frame
import app.model.Options
import app.model.Settings2
import app.model.Customer
import app.net.model.NetDeviceData
import api.dto.EventFilter
import api.dto.GarleMex
import api.dto.EventTimer
import api.dto.UpdateDeviceRequestSerializer
import app.model.UploadJob
import app.model3.NetId
import app.model3.SettingsDto
import app.net.model.NetLocation
import io.ktor.client.request.get
import io.ktor.client.request.put
import io.realm.RealmModel
import io.realm.i1_2
import io.realm.k0_2
import json.JsonInstance
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import net.dalnora.model.model.RecordStatus
import org.json.JSONObject
import realmconfig.RealmConfig
import remote.NetObjectMapper
import remote.NetObjectUpdater
import s0.DispatchingCallback

/** The component's name for the sync engine (SwitchingProvider id 19). */
typealias NetworkSync = SyncQueueProcessor

/**
 * The network sync engine SyncManager drives. In SyncManager's Realm transaction
 * [prepareUpdateData] queues the place records into [dataToSend] and the dalnoras changed on the
 * phone into [dalnorasToSend], and the privacy settings chosen on the phone into [privacyToSend]; [send] moves
 * them to [pendingQueue] and [sendNext] posts them one at a time over [service]'s HTTP client (the named
 * locations, each changed dalnora as the UpdateDalnoraRequest, the privacy settings as the
 * UpdatePrivacySettingsRequest). Each answer is written back to its record in a Realm transaction. Then
 * the user's state ("user/{id}/state": dalnoras, devices, users, shares, privacy settings) is
 * fetched and stored by the sync's loadStateJSON transaction (s0.DispatchingCallback), and the
 * DeviceManager reloads its model from the store. The end of the run goes to [onFinished] on the
 * main thread and to the events reporter [eventHub].
 */
class SyncQueueProcessor(
    @JvmField val storeAdapter: StoreAdapter,
    @JvmField val eventHub: NetworkSyncEventsReporter,
    @JvmField val service: HttpBackedService,
    @JvmField val realmFactory: RealmFactory
) {
    /** False while a run is going on. */
    @JvmField var isDone = true

    /** Told the outcome of the current run; SyncManager sets it before each run. */
    @JvmField var onFinished: SyncCompletionCallback? = null

    /** Records queued in the sync transaction, not sent yet. */
    @JvmField val dataToSend = ArrayList<PlaceRecord>()

    /** Records of the current run still to send. */
    @JvmField val pendingQueue = ArrayDeque<PlaceRecord>()

    /** Unmanaged copies of the dalnoras changed on the phone ("updatedRecord"), queued with [dataToSend]. */
    @JvmField val dalnorasToSend = ArrayDeque<Settings2>()

    /** An unmanaged copy of the privacy settings chosen on the phone (the Options row marked "updatedRecord"). */
    @JvmField var privacyToSend: Options? = null
    /** Unmanaged copies of the devices (Customer rows) changed on the phone ("updatedRecord" in city), queued with [dataToSend]. */
    @JvmField val devicesToSend = ArrayDeque<Customer>()

    /** The DeviceManager, which registers itself at its start; null until then. */
    @JvmField var listener: DeviceManager? = null

    @JvmField val mainHandler = Handler(Looper.getMainLooper())

    /** The session's owner (the DeviceManager); the sync requests run for its user. */
    val session: DeviceManager
        get() = listener ?: throw IllegalStateException("No DeviceManager registered")

    fun clearDataToSend() {
        dataToSend.clear()
        dalnorasToSend.clear()
        privacyToSend = null
        devicesToSend.clear()
    }

    /**
     * Runs inside SyncManager's transaction: queues an unmanaged copy of every place record and of
     * every dalnora, privacy setting and device changed on the phone, and clears the stored row's mark,
     * so a change made while the copy is sent marks the row again for the next run ([markAgain] when the send fails).
     */
    fun prepareUpdateData(realm: Realm) {
        for (record in realm.where(PlaceRecord::class.java).findAll()) {
            dataToSend.add(realm.copyFromRealm(record))
        }
        val changed = realm.where(Settings2::class.java)
            .equalTo("updateStatus", RecordStatus.updatedRecord.name).findAll().toList()
        for (record in changed) {
            dalnorasToSend.add(realm.copyFromRealm(record))
            record.updateStatus = null
        }
        privacyToSend = realm.where(Options::class.java)
            .equalTo("label", RecordStatus.updatedRecord.name).findFirst()?.let { realm.copyFromRealm(it).also { _ -> it.setLabel("") } }
        for (record in realm.where(Customer::class.java).equalTo("city", RecordStatus.updatedRecord.name).findAll().toList()) {
            devicesToSend.add(realm.copyFromRealm(record))
            record.city = null
        }
        Utils.logDebug(TAG, "prepareUpdateData: ${dataToSend.size} records, ${dalnorasToSend.size} dalnoras")
    }

    /** Starts sending what [prepareUpdateData] queued. */
    fun send(first: Boolean) {
        pendingQueue.addAll(dataToSend)
        dataToSend.clear()
        sendNext(first)
    }

    /**
     * Sends the next queued record, then the changed dalnoras, then the privacy settings, then the changed devices; with none left the user's state is
     * fetched and stored, and the run ends with status 0 (or the failed request's status).
     */
    fun sendNext(first: Boolean) {
        val owner = listener
        if (owner == null || !owner.isLoggedIn) {
            completeSync(-2, "user logged out")
            return
        }
        val userId = owner.session.userId
        val record = pendingQueue.poll()
        val dalnora = if (record == null) dalnorasToSend.poll() else null
        val privacy = if (record == null && dalnora == null) privacyToSend else null
        if (privacy != null) {
            privacyToSend = null
        }
        val device = if (record == null && dalnora == null && privacy == null) devicesToSend.poll() else null
        service.scope.launch(service.dispatcher) {
            val status = try {
                when {
                    record != null -> sendRecord(userId, record)
                    dalnora != null -> sendDalnora(userId, dalnora)
                    privacy != null -> sendPrivacySettings(userId, privacy)
                    device != null -> sendDevice(userId, device)
                    else -> loadState(userId)
                }
            } catch (e: Exception) {
                if (Logger.isLoggable(5)) {
                    Logger.log(5, "sendToNet failed: ${record ?: dalnora ?: privacy ?: device ?: "state"}", e)
                }
                -1
            }
            if (status != 0 && (dalnora ?: privacy ?: device) != null) {
                markAgain(dalnora, privacy, device)
            }
            mainHandler.post {
                if (record == null && dalnora == null && privacy == null && device == null) {
                    if (status == 0) {
                        owner.reloadModel(false)
                        completeSync(0, "ok")
                    } else {
                        Utils.logDebug(TAG, "getUserState failed: $status")
                        completeSync(status, "getUserState failed")
                    }
                    return@post
                }
                if (status != 0) {
                    Utils.logDebug(TAG, "sendToNet fail $status")
                }
                sendNext(false)
            }
        }
    }

    /**
     * Fetches the user's state ("user/{id}/state") and stores it in the loadStateJSON transaction.
     * Returns 0 on success, else the HTTP status.
     */
    private suspend fun loadState(userId: Long): Int {
        val response = service.httpClientProvider.getClient().get("user/$userId/state")
        if (!response.status.isSuccess()) {
            return response.status.value
        }
        val body = JSONObject(response.bodyAsText())
        Utils.logDebug(TAG, "loadStateJSON")
        realmFactory.openRealm().use { it.a0(DispatchingCallback(2, this, body)) }
        return 0
    }

    /**
     * Sends a dalnora changed on the phone as the UpdateDalnoraRequest ("user/{id}/dalnora/{id}",
     * {"dalnora": ...}). Returns 0 on success, else the HTTP status.
     */
    private suspend fun sendDalnora(userId: Long, dalnora: Settings2): Int {
        val data = dalnora.policy
        val location = dalnora.shape
        val parameters = DeviceUpdateRequest(
            dalnora.baseUrl,
            dalnora.token,
            dalnora.path ?: "",
            dalnora.locale,
            dalnora.priority,
            dalnora.weight,
            dalnora.limit,
            dalnora.depth,
            dalnora.threshold,
            dalnora.window,
            dalnora.pageSize.toLong(),
            dalnora.timeout,
            dalnora.retries.toLong(),
            DeviceRequest(
                data?.height ?: 0,
                data?.name ?: "",
                data?.weight ?: 0,
                data?.age ?: 0,
                data?.level ?: 0,
                data?.score ?: 0,
                data?.email ?: "",
            ),
            location?.let {
                NetLocation(it.width, it.height, it.depth, it.colorIndex, it.layer, it.createdAt, it.updatedAt)
            },
        )
        val body = Json.encodeToString(
            EventLedger.Companion.serializer() as KSerializer<EventLedger>,
            EventLedger(parameters, dalnora.version, 0L),
        )
        val response = service.httpClientProvider.getClient().put("user/$userId/dalnora/${dalnora.getDalnoraId()}") {
            contentType(ContentType.Application.Json)
            setBody(body)
        }
        if (!response.status.isSuccess()) {
            return response.status.value
        }
        return 0
    }

    /**
     * Sends the privacy settings chosen on the phone as the UpdatePrivacySettingsRequest ("user/{id}/privacy-settings",
     * {"privacy_settings": {"already_shown", "promotions", "analytics_diagnostics"}}). Returns 0 on success, else the HTTP status.
     */
    private suspend fun sendPrivacySettings(userId: Long, options: Options): Int {
        val settings = EventPosition(
            if (options.isReady) 1 else 0,
            if (options.isVisible) 1 else 0,
            if (options.isEnabled) 1 else 0,
        )
        val body = Json.encodeToString(UpdatePrivacySettingsRequestSerializer, EventWrapperW3(settings))
        val response = service.httpClientProvider.getClient().put("user/$userId/privacy-settings") {
            contentType(ContentType.Application.Json)
            setBody(body)
        }
        if (!response.status.isSuccess()) {
            return response.status.value
        }
        return 0
    }

    /**
     * Sends a device changed on the phone as the UpdateDeviceRequest ("user/{id}/device/{id}", {"device": ...}):
     * the phone's own device with its full parameters, read from the phone as the
     * sign-in reads them, with the push token its record carries (none as "0") and its name; any other device
     * with its data (its name) only. Returns 0 on success, else the HTTP status.
     */
    private suspend fun sendDevice(userId: Long, device: Customer): Int {
        val data = NetDeviceData(device.name ?: "")
        val owner = session
        val parameters = if (device.id == owner.session.deviceId) {
            val phone = DeviceManager.createNetDevice(owner.context, device.note, owner.idProvider)
            val location = device.location?.let { NetLocation(it.width, it.height, it.depth, it.colorIndex, it.layer, it.createdAt) }
            GarleMex(phone.osVersion, phone.lang, phone.pushToken, phone.batteryLevel, phone.uiDarkMode, phone.appVersion, device.ranking, data, location)
        } else {
            EventFilter(data)
        }
        val body = Json.encodeToString(UpdateDeviceRequestSerializer, EventTimer(parameters, 0L))
        val response = service.httpClientProvider.getClient().put("user/$userId/device/${device.id}") {
            contentType(ContentType.Application.Json)
            setBody(body)
        }
        if (!response.status.isSuccess()) {
            return response.status.value
        }
        return 0
    }

    /** Marks the stored row of a change whose send failed as changed again, so a later run sends it. */
    private fun markAgain(dalnora: Settings2?, privacy: Options?, device: Customer?) {
        realmFactory.getRealm().use {
            it.executeTransaction { realm ->
                val changed = RecordStatus.updatedRecord.name
                dalnora?.let { realm.where(Settings2::class.java).equalTo("id", it.getDalnoraId()).findFirst()?.updateStatus = changed }
                privacy?.let { realm.where(Options::class.java).findFirst()?.setLabel(changed) }
                device?.let { realm.where(Customer::class.java).equalTo("id", it.id).findFirst()?.city = changed }
            }
        }
    }

    /** Stores the saved places of the user's state as the saved-places list reads them: [updates] by id, [deletions] removed by id. */
    fun applyNamedLocations(updates: List<SettingsDto>, deletions: List<NetId>) {
        realmFactory.getRealm().use {
            it.executeTransaction { realm ->
                for (deleted in deletions) {
                    realm.where(SavedLocationRecord::class.java).equalTo("id", deleted.longId).findAll().deleteAllFromRealm()
                }
                for (update in updates) {
                    val record = realm.where(SavedLocationRecord::class.java).equalTo("id", update.id).findFirst()
                        ?: realm.createObject(SavedLocationRecord::class.java).also { created -> created.id = update.id }
                    record.name = update.name
                    record.latitude = update.latitude
                    record.longitude = update.longitude
                    record.address = update.label
                    record.radius = update.radius
                }
            }
        }
    }

    /**
     * Posts [record] as a named location ({"location": ...}, the body NamedLocationUpload sends) and
     * writes the answer back into the record. Returns 0 on success, else the HTTP status.
     */
    private suspend fun sendRecord(userId: Long, record: PlaceRecord): Int {
        val request = LocationRequest2(record.title, record.latitude, record.longitude, record.note ?: "", record.level)
        val body = "{\"location\":" + Json.encodeToString(NamedLocationParametersSerializer, request) + "}"
        val response = service.httpClientProvider.getClient().post("user/$userId/named-location") {
            contentType(ContentType.Application.Json)
            setBody(body)
        }
        if (!response.status.isSuccess()) {
            return response.status.value
        }
        val answer = Gson().fromJson(response.bodyAsText(), NetNamedLocation::class.java) ?: return 0
        applyAnswer(record, answer)
        return 0
    }

    /** Writes the server's version of a sent record into the stored record with the same title. */
    private fun applyAnswer(record: PlaceRecord, answer: NetNamedLocation) {
        realmFactory.getRealm().use {
            it.executeTransaction { realm ->
                val stored = realm.where(PlaceRecord::class.java).equalTo("title", record.title).findFirst()
                    ?: return@executeTransaction
                stored.setTitle(answer.name)
                stored.setLatitude(answer.lat)
                stored.setLongitude(answer.lng)
                stored.setNote(answer.address)
                stored.setLevel(answer.radius)
            }
        }
    }

    /** Ends the run: drops what is left, reports the end and tells [onFinished] on the main thread. */
    fun completeSync(status: Int, message: String?) {
        pendingQueue.clear()
        isDone = true
        eventHub.listener?.onEvent(SyncEvent.SYNC_END)
        val callback = onFinished
        onFinished = null
        if (callback != null) {
            mainHandler.post { callback.invoke(status, message) }
        }
    }

    companion object {
        const val TAG = "s40.d"

        /**
         * Stores the changes of one list of the user's state ([key]): each entry is an object with
         * its "id", a deleted one has "deleted": 1. [mapper] makes a new record of [type] from a
         * server object (toRecord), writes a server object into a stored record (NetObjectMapper)
         * and marks a stored record deleted (NetObjectUpdater) for SyncTransaction to remove.
         */
        @JvmStatic
        fun applyNetChanges(obj: JSONObject, realm: k0_2, key: String, mapper: Any, serializer: KSerializer<*>, type: Class<*>) {
            if (!obj.has(key)) {
                return
            }
            val array = obj.getJSONArray(key)
            for (index in 0 until array.length()) {
                val change = JsonInstance.decodeFromString(NetChangeDeserializer(serializer), array.getJSONObject(index).toString())
                when (change) {
                    is UpdateOrNew -> store(realm, mapper, change.netObject!!, type)
                    is DeletedRecord -> find(realm, type, change.id)?.let { (mapper as NetObjectUpdater).initRecord(it) }
                }
            }
        }

        /**
         * As [applyNetChanges], for lists whose entries may carry only their child objects
         * ([childSerializer]); such an entry updates the children of the stored record
         * (RealmConverter.updateChildren of the mapper).
         */
        @JvmStatic
        fun applyNetChangesWithChildren(
            obj: JSONObject,
            realm: k0_2,
            key: String,
            mapper: Any,
            serializer: KSerializer<*>,
            childSerializer: KSerializer<*>,
            type: Class<*>,
        ) {
            if (!obj.has(key)) {
                return
            }
            val array = obj.getJSONArray(key)
            for (index in 0 until array.length()) {
                val deserializer = NetChangeWithChildrenDeserializer(serializer, childSerializer)
                val change = JsonInstance.decodeFromString(deserializer, array.getJSONObject(index).toString())
                when (change) {
                    is UpdateOrNewAlt -> store(realm, mapper, change.netObject!!, type)
                    is ChildUpdate -> find(realm, type, change.id)?.let {
                        // The children are written on a copy, stored again by its id with them.
                        val copy = realm.copyFromRealm(it as RealmModel)
                        (mapper as RealmObjectMapper).updateChildren(change.netObject!!, copy as i1_2)
                        realm.P(copy)
                    }
                    is DeletedEntity -> find(realm, type, change.id)?.let { (mapper as NetObjectUpdater).initRecord(it) }
                }
            }
        }

        /** Writes [netObject] into its stored record of [type], or stores a new record made from it. */
        private fun store(realm: k0_2, mapper: Any, netObject: Any, type: Class<*>) {
            val record = (mapper as RealmConfig).toRecord(netObject) as RealmModel
            val field = type.getField(keyField(type))
            val existing = realm.where(type as Class<RealmModel>).equalTo(field.name, field.get(record)).findFirst()
            if (existing == null) {
                realm.insert(record)
            } else if (existing is Customer && existing.city == RecordStatus.updatedRecord.name) {
                // A device changed on the phone (its name, its push token) stays until the sync has sent it.
                return
            } else if (field.name == "id" && type != app.model.Message2::class.java) {
                // A record kept by its id is stored again whole, its linked rows with it; a message keeps what the
                // phone stored of it (read, notified) and takes the server's fields.
                realm.P(record)
            } else if (existing !is i1_2) {
                // A colour (Article, a plain RealmObject that the net writers do not take) is stored again whole.
                (existing as io.realm.RealmObject).deleteFromRealm()
                realm.insert(record)
            } else {
                (mapper as NetObjectMapper).writeNetRecord(netObject, existing)
            }
        }

        /** The stored record of [type] with the server's [id], or null. */
        private fun find(realm: k0_2, type: Class<*>, id: Long): RealmModel? {
            val field = type.getField(keyField(type))
            val key: Any = if (field.type == Int::class.javaPrimitiveType) id.toInt() else id
            return realm.where(type as Class<RealmModel>).equalTo(field.name, key).findFirst()
        }

        /** The field that holds the server's id in a stored record (the one the mappers' toRecord sets). */
        private fun keyField(type: Class<*>): String = when (type) {
            Attachment::class.java -> "size"
            DeviceShareRecord::class.java -> "deviceKey"
            Article::class.java -> "count"
            Frame::class.java -> "width"
            UploadJob::class.java -> "sentAt"
            else -> "id"
        }

        /** The time of the newest server change stored for a dalnora; a change must be newer to be applied. */
        @JvmStatic
        fun lastModified(device: Settings2): Long = device.lastSync

        /** A KSerializer over one of the program's written-out serializers ([fo.b_2]). */
        @JvmStatic
        fun <T> serializerOf(serializer: fo.b_2<T>): KSerializer<T> = object : KSerializer<T> {
            override val descriptor: SerialDescriptor = serializer.d()

            override fun serialize(encoder: Encoder, value: T) {
                serializer.a(com.google.android.play.core.appupdate.b_2.of(encoder), value)
            }

            override fun deserialize(decoder: Decoder): T = serializer.b(io.c_2.of(decoder))
        }
    }
}
