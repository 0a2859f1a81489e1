package push

import android.util.Log
import app.base.RingSource
import app.ralbemex.DalnoraBleController
import app.ralrinex.FromSource
import app.ralrinex.Item
import app.ralrinex.RalriNexController
import app.startup.CoroutineScopeHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import logging.Logger
import net.dalnora.domain.dalnora.DalnoraId
import nz.NetPushMessageContainer
import sync.SyncManager

/**
 * Takes the "custom" entry of a push from the server (DalnoraFcmListenerService) and does what its
 * call names: rings this phone or stops it (ring_device / ring_device_stop), rings a dalnora or
 * stops it (ring_dalnora / ring_dalnora_stop); any other call brings the user's data from the
 * server (a network sync). Every push is first told to the push message interactor, whose state
 * the keep-alive starter collects (start origin PushMessageReceived).
 */
class PushMessageReceiver(
    val coroutineScope: CoroutineScope,
    private val pushMessageQueryInteractor: CoroutineScopeHolder,
    private val ralriNexController: RalriNexController,
    private val dalnoraCommands: DalnoraBleController,
    private val syncManager: SyncManager,
) {

    suspend fun handlePushMessage(pushMessage: String) {
        pushMessageQueryInteractor.state.emit(Unit)
        val message = try {
            json.decodeFromString(NetPushMessageContainer.serializer(), pushMessage).message
        } catch (e: SerializationException) {
            if (Logger.isLoggable(Log.WARN)) Logger.log(Log.WARN, "Unreadable push message", e)
            return
        } catch (e: IllegalArgumentException) {
            if (Logger.isLoggable(Log.WARN)) Logger.log(Log.WARN, "Unreadable push message", e)
            return
        }
        if (Logger.isLoggable(Log.DEBUG)) Logger.log(Log.DEBUG, "Push message: ${message.call}", null)
        when (message.call) {
            "ring_device" -> ralriNexController.ringDeviceDefault(ringType(message.ringDevice?.source))
            "ring_device_stop" -> ralriNexController.dismissRingingIfActive()
            "ring_dalnora" -> message.ringDalnora?.let { dalnoraCommands.connectIfReady(DalnoraId(it.dalnoraId)) }
            "ring_dalnora_stop" -> message.ringDalnoraStop?.let { dalnoraCommands.disconnectIfIdle(DalnoraId(it.dalnoraId)) }
            else -> syncManager.startSync()
        }
    }

    /** A voice assistant's source ("siri", "alexa", "google_assistant") rings as that source, any other as a tracker. */
    private fun ringType(source: String?) = when (source) {
        "siri" -> FromSource(RingSource.SIRI)
        "alexa" -> FromSource(RingSource.ALEXA)
        "google_assistant" -> FromSource(RingSource.GOOGLE_HOME)
        else -> Item
    }

    private companion object {
        val json = Json { ignoreUnknownKeys = true }
    }
}
