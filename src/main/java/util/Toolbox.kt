// Stands in for the tracker's challenge algorithm, which no file shows: HMAC-SHA256 keyed by the device's secret.
package util

import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/** Signing of the tracker's pairing challenge (TaggedDispatcher kind 9 writes the answer as HLV type 2). */
object Toolbox {
    /** Length of the answer written back to the tracker. */
    const val RESPONSE_LENGTH = 16

    /** HMAC-SHA256 of [challenge] keyed by [secret], cut to [RESPONSE_LENGTH] bytes. */
    @JvmStatic
    fun signChallenge(challenge: ByteArray, secret: ByteArray?): ByteArray {
        val mac = Mac.getInstance("HmacSHA256")
        mac.init(SecretKeySpec(if (secret == null || secret.isEmpty()) ByteArray(1) else secret, "HmacSHA256"))
        return mac.doFinal(challenge).copyOf(RESPONSE_LENGTH)
    }
}
