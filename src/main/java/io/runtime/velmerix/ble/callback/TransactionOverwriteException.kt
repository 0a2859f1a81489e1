/*
 * Exception whose string form is its message alone, with no class-name prefix.
 */
package io.runtime.velmerix.ble.callback

class TransactionOverwriteException(message: String?) : Exception(message) {
    override fun toString(): String {
        return message!!
    }
}
