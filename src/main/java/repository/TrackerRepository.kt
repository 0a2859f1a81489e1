package repository

import app.ble.config.BleDalnoraConfig
import app.ble.connection.PairingSubscriber
import app.component.AppComponent
import app.dalnora.connect.ConnectionResult
import app.dalnora.connect.FailedLockedState
import app.dalnora.connect.SuccessState
import app.dalnora.connection.DeviceManager
import app.dalnora.entity.DalnoraSettings
import app.dalnora.pairing.AddAndSaveSecretUseCase
import app.dalnora.pairing.AddDalnoraInfo
import app.data.connection.ProtocolV5
import app.logging.AppLog
import app.model5.DalnoraColorId
import app.network3.HttpClientHolder
import app.util2.AppUtils
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.content.TextContent
import json.JsonInstance
import kotlin.jvm.internal.Ref
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.selects.select
import kotlinx.coroutines.withContext
import net.dalnora.app.R
import net.dalnora.data.net.response.AddDalnoraResponse
import net.dalnora.domain.dalnora.DalnoraId
import org.json.JSONObject
import pairing.DalnoraAppearance
import pairing.PairSuccess
import pairing.PairedDalnoraInfo
import pairing.PairingLocked
import pairing.PairingOverride
import pairing.PairingTimeout
import request.SaveSecretRequest

/**
 * The add flow's steps for a dalnora found by the pairing run's search (DeviceManager.scan): its factory secret looked
 * up on the server by its address, paired as new over Bluetooth with it (the pairing manager's connection), then
 * added to the user's account on the server and saved on the phone.
 */
class TrackerRepository(private val manager: DeviceManager) {

    private val client get() =
        ((com.google.android.gms.internal.measurement.z3_2.P(manager.context.applicationContext) as AppComponent)
            .httpClientProviderProvider.get() as HttpClientHolder).getClient()

    /** Looks up, pairs and adds the [found] dalnora; each state of the way goes to [emit]. */
    suspend fun pairAndAdd(found: ProtocolV5, emit: suspend (Any) -> Unit) {
        val userId = manager.currentUser()?.userId ?: return
        val lookup = lookupByMac(userId, found.bluetoothAddress.address)
        if (lookup == null) {
            emit(PairingTimeout)
            return
        }
        val secret = lookup.getString("secret")
        val config = BleDalnoraConfig(found.bluetoothAddress)
        config.sessionKey = com.bumptech.glide.c_2.p(secret)
        // A protocol 5 advertisement: hardware revision 5 (the firmware's major version).
        config.firmwareVersionInfo = DalnoraSettings(5, 0, 0)
        config.hardwareRevision = "5"
        config.color = lookup.optLong("color_id", found.color.toLong()).toInt()
        config.face = lookup.optLong("face_id", 0L).toInt()
        when (pair(config, emit)) {
            is SuccessState -> {}
            is FailedLockedState -> {
                emit(PairingLocked())
                return
            }
            else -> {
                emit(PairingTimeout)
                return
            }
        }
        val info = AddDalnoraInfo(
            null,
            secret,
            null,
            DalnoraAppearance(DalnoraColorId(config.color.toLong()), face.customize.FaceId(config.face.toLong())),
            config.hardwareRevision,
        )
        AddAndSaveSecretUseCase(emit, config, Ref.ObjectRef<Any?>().apply { element = info }, this,
            Ref.ObjectRef<Any?>().apply { element = config }, SaveSecretRequest(secret)).invoke()
    }

    /** Pairs [config]'s dalnora as new; an owner override waiting for a press is reported on the way. */
    private suspend fun pair(config: BleDalnoraConfig, emit: suspend (Any) -> Unit): ConnectionResult? {
        val results = Channel<ConnectionResult>(1)
        val prompts = Channel<Unit>(Channel.CONFLATED)
        manager.bleManager.pairingManager.pairNew(config, PairingSubscriber(config, results) { prompts.trySend(Unit) },
            PAIR_TIMEOUT.inWholeMilliseconds)
        while (true) {
            val next = select<Any> {
                results.onReceive { it }
                prompts.onReceive { PairingOverride }
            }
            if (next is ConnectionResult) return next
            emit(next)
        }
    }

    /**
     * Adds the paired dalnora to the account (its address, the secret of [saveRequest], hardware and firmware, colour,
     * face and a name), then saves the server's answer in the phone's store; reports PairSuccess with its new id.
     */
    suspend fun addAndSave(
        config: BleDalnoraConfig,
        info: AddDalnoraInfo,
        saveRequest: SaveSecretRequest,
        emit: suspend (Any) -> Unit,
    ): Any? {
        val userId = manager.currentUser()?.userId ?: return null
        val dalnora = JSONObject()
            .put("mac", config.bluetoothAddress.address)
            .put("secret", saveRequest.secret)
            .put("hardware_version", info.hardwareRevision ?: "")
            .put("fw_version", config.firmwareVersionInfo?.toString() ?: "")
            .put("color_id", info.appearance.colorId.longId)
            .put("face_id", info.appearance.faceId?.value ?: 0L)
            .put("data", JSONObject().put("name", manager.context.getString(R.string.dalnora)))
        val added = try {
            withContext(Dispatchers.IO) {
                val response = HttpStatement(HttpRequestBuilder().apply {
                    url("user/$userId/dalnora")
                    method = HttpMethod.Post
                    setBody(TextContent(JSONObject().put("dalnora", dalnora).toString(), ContentType.Application.Json))
                }, client).execute()
                JsonInstance.decodeFromString(AddDalnoraResponse.serializer(), response.bodyAsText()).dalnora
            }
        } catch (e: Exception) {
            AppLog.logErrorThrowable(e, "r40.o")
            emit(PairingTimeout)
            return null
        }
        val id = added.id
        config.dalnoraId = DalnoraId(id)
        // Saved as the sync stores a dalnora of the server's, then read into the model, where the list finds it.
        val realm = manager.realmFactory.openRealm()
        try {
            realm.a0 { it.P(AppUtils.createDevice(added)) }
        } finally {
            realm.close()
        }
        manager.refresh()
        val success = PairSuccess(PairedDalnoraInfo(DalnoraId(id), info.hardwareRevision, false, false))
        emit(success)
        return success
    }

    /** The server's record of the dalnora at [mac] (its secret, colour and face), or null when it has none. */
    private suspend fun lookupByMac(userId: Long, mac: String): JSONObject? = try {
        withContext(Dispatchers.IO) {
            val response = HttpStatement(HttpRequestBuilder().apply {
                url("user/$userId/lookup/mac/$mac")
                method = HttpMethod.Get
            }, client).execute()
            JSONObject(response.bodyAsText()).getJSONObject("result")
        }
    } catch (e: Exception) {
        AppLog.logErrorThrowable(e, "r40.o")
        null
    }

    private companion object {
        val PAIR_TIMEOUT = 30.seconds
    }
}
