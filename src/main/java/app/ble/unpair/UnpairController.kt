package app.ble.unpair

import app.ble.connection.BleDalnora
import app.ble.connection.FailureObserver

/**
 * Two roles, by constructor:
 * - UnpairController(): the listener's unpair controller. It holds the maintainer and registry
 *   the unpaired dalnora is looked up in, and the pending unpair request whose caller waits for
 *   the result; onUnpairFinished hands the result to unpairListener.
 * - UnpairController(dalnora, secret, observer): result of writing a secret to dalnora. A write
 *   without error stores the secret on the connection and reports it connected; an error is
 *   reported as failure.
 */
class UnpairController(
    private val dalnora: BleDalnora?,
    private val secret: ByteArray?,
    private val observer: FailureObserver?,
) {
    constructor() : this(null, null, null)

    /** The ConnectionMaintainer of the listener. */
    @JvmField var connectionMaintainer: Any? = null

    /** The ConnectionRegistry the dalnora to unpair is found in. */
    @JvmField var connectionRegistry: Any? = null

    /** The unpair request waiting for its result, if any. */
    @JvmField var pendingRequest: Any? = null

    /** Told every unpair result (dalnora, success). */
    @JvmField var unpairListener: ((BleDalnora, Boolean) -> Unit)? = null

    fun onUnpairFinished(dalnora: BleDalnora, success: Boolean) {
        unpairListener?.invoke(dalnora, success)
    }

    /** Result of the secret write: null error means it was written. */
    fun onResult(error: Exception?) {
        val connection = dalnora ?: return
        if (error == null) {
            connection.secret = secret
            observer?.onConnected(connection)
        } else {
            observer?.onFailure(connection, error)
        }
    }
}
