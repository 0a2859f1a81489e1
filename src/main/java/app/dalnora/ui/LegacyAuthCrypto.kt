// Stands in for the tracker's challenge algorithm (protocol 3), which no file shows: HMAC-SHA256 keyed by the secret.
package app.dalnora.ui

import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/** Fast-forward authentication challenge of protocol 3 (ProtocolV4Auth variant 0). */
object LegacyAuthCrypto {
    /** ProtocolV4Auth copies the answer into an 8-byte packet whose bytes 6 and 7 it overwrites. */
    const val CHALLENGE_LENGTH = 6

    /** HMAC-SHA256 over [sessionKey] keyed by [secret], cut to [CHALLENGE_LENGTH] bytes. */
    @JvmStatic
    fun computeChallenge(secret: ByteArray?, sessionKey: ByteArray?): ByteArray {
        val mac = Mac.getInstance("HmacSHA256")
        mac.init(SecretKeySpec(if (secret == null || secret.isEmpty()) ByteArray(1) else secret, "HmacSHA256"))
        return mac.doFinal(sessionKey ?: ByteArray(0)).copyOf(CHALLENGE_LENGTH)
    }
}
