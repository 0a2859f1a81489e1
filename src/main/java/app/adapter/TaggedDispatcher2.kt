/*
 * Callback for an options write: logs success, and on failure logs the exception and asks the
 * target's connection to disconnect.
 */
package app.adapter

import logging.AppLog as Diag
import app.device2.ConfigHandlerV4 as OptionsWriter
import ble.commands.CompletionCallback as WriteCallback

class TaggedDispatcher2 : WriteCallback {
    val kind: Int
    var target: Any? = null

    constructor(
        target: Any?,
        kind: Int,
    ) {
        this.kind = kind
        this.target = target
    }

    @Suppress("UNUSED_PARAMETER")
    constructor(
        kind: Int,
        target: Any?,
        extra: Any?,
    ) {
        this.kind = kind
        this.target = target
    }

    override fun onError(e: Exception) {
        // The when has only an else branch, so every kind runs this path.
        when (kind) {
            else -> {
                Diag.error(
                    "jx.f",
                    "Error writing options.",
                    e,
                )
                (target as OptionsWriter).connection.disconnectEnqueue(2)
            }
        }
    }

    override fun onComplete() {
        when (kind) {
            else -> Diag.info("jx.f", "Wrote options.")
        }
    }

}
