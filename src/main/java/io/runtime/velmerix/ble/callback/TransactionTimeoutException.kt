/*
 * A TimeoutException whose string form is only its message, without the class name.
 */
package io.runtime.velmerix.ble.callback

import java.util.concurrent.TimeoutException

class TransactionTimeoutException(message: String?) : TimeoutException(message) {
    override fun toString(): String {
        return message!!
    }
}
