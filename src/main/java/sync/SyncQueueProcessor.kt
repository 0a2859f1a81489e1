package sync

import android.os.Handler
import android.os.Looper
import api.dto.LocationRequest2
import api.dto.NamedLocationParametersSerializer
import app.dalnora.connection.DeviceManager
import app.model.PlaceRecord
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

/** The component's name for the sync engine (SwitchingProvider id 19). */
typealias NetworkSync = SyncQueueProcessor

/**
 * The network sync engine SyncManager drives. In SyncManager's Realm transaction
 * [prepareUpdateData] queues the place records into [dataToSend]; [send] moves them to
 * [pendingQueue] and [sendNext] posts them one at a time over [service]'s HTTP client to the user's
 * named locations. Each answer is written back to its record in a Realm transaction. The end of the
 * run goes to [onFinished] on the main thread and to the events reporter [eventHub].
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

    /** The DeviceManager, which registers itself at its start; null until then. */
    @JvmField var listener: DeviceManager? = null

    @JvmField val mainHandler = Handler(Looper.getMainLooper())

    /** The session's owner (the DeviceManager); the sync requests run for its user. */
    val session: DeviceManager
        get() = listener ?: throw IllegalStateException("No DeviceManager registered")

    fun clearDataToSend() {
        dataToSend.clear()
    }

    /** Runs inside SyncManager's transaction: queues an unmanaged copy of every place record. */
    fun prepareUpdateData(realm: Realm) {
        for (record in realm.where(PlaceRecord::class.java).findAll()) {
            dataToSend.add(realm.copyFromRealm(record))
        }
        Utils.logDebug(TAG, "prepareUpdateData: ${dataToSend.size} records")
    }

    /** Starts sending what [prepareUpdateData] queued. */
    fun send(first: Boolean) {
        pendingQueue.addAll(dataToSend)
        dataToSend.clear()
        sendNext(first)
    }

    /** Sends the next queued record; with none left the run ends with status 0. */
    fun sendNext(first: Boolean) {
        val owner = listener
        if (owner == null || !owner.isLoggedIn) {
            completeSync(-2, "user logged out")
            return
        }
        val record = pendingQueue.poll()
        if (record == null) {
            completeSync(0, "ok")
            return
        }
        val userId = owner.session.userId
        service.scope.launch(service.dispatcher) {
            val status = try {
                sendRecord(userId, record)
            } catch (e: Exception) {
                if (Logger.isLoggable(5)) {
                    Logger.log(5, "sendToNet failed: $record", e)
                }
                -1
            }
            mainHandler.post {
                if (status != 0) {
                    Utils.logDebug(TAG, "sendToNet fail $status")
                }
                sendNext(false)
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
    }
}
