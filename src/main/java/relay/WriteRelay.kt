package relay

import app.device2.ProtocolV4Auth
import app.support.TaggedDispatcher
import ble.commands.CompletionCallback
import logging.Logger

/**
 * Completion of a write that a [TaggedDispatcher] makes for its handler. Kind 28: the answer (HLV 2) to
 * the tracker's pairing challenge (TaggedDispatcher kind 9). Success is only logged; a failure ends the
 * connection with 2, as kind 9's read error does.
 */
class WriteRelay(val source: TaggedDispatcher, val kind: Int) : CompletionCallback {
    override fun onComplete() {
        Logger.debug("jx.b", "Wrote challenge response.")
    }

    override fun onError(e: Exception) {
        Logger.warn("jx.b", "Error writing challenge response.", e)
        (source.payload as ProtocolV4Auth).connection.disconnectEnqueue(2)
    }
}
