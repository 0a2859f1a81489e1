// Kinds of DalnoraBleController that no file constructs, moved out unchanged so the rest can build; left out of the build.
// Moved unchanged from app/ralbemex/DalnoraBleController.kt (session 5, Y5): the members removeFromBle(id) and
// setConnectionInterval(id). No file in the tree calls either (grep of Kotlin and Java; BleDalnora.setConnectionInterval
// (callback) is the connection's own member), and they need blestore.BleRegistry, input.ResumeLambda and
// BleDalnora.enqueue, which exist nowhere. They read getBleDalnora and bleManager of DalnoraBleController.

package app.ralbemex

// Imports these lines use:
import app.ble.config.BleDalnoraConfig
import app.ble.connection.BleDalnoraListener as BleChipoloManagerImpl
import blestore.BleRegistry
import app.async2.CallbackAdapter
import input.ResumeLambda
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import app.logging.DalnoraUiHelpers
import logging.Logger
import net.dalnora.domain.dalnora.DalnoraId

    fun removeFromBle(id: DalnoraId) {
        // The level 4 check skips building the message when that level is not logged.
        if (Logger.isLoggable(4)) {
            Logger.log(4, "Remove Dalnora from BLE: $id", null)
        }
        getBleDalnora(id)?.let { dalnora ->
            dalnora.bleDalnoraConfig?.let { config ->
                BleRegistry.instance.remove(config)
            }
        }
    }

    suspend fun setConnectionInterval(id: DalnoraId) {
        val dalnora = getBleDalnora(id) ?: return
        val config: BleDalnoraConfig = dalnora.bleDalnoraConfig
        // The continuation is handed only to listener, which is enqueued on the connection for
        // config.address when one exists.
        suspendCoroutine<Unit> { continuation ->
            val manager = bleManager.bleDalnoraManager as BleChipoloManagerImpl
            val listener = ResumeLambda(22, continuation, config)
            DalnoraUiHelpers.logDebug("yw.j", "setConnectionInterval for $config")
            val connection = manager.findConnection(config)
            if (connection != null) {
                val handler = CallbackAdapter(listener, 13)
                connection.enqueue(handler)
            } else {
                continuation.resume(Unit)
            }
        }
    }

