/*
 * Records that a Dalnora connection ended, with how long it had lasted and why, as a value
 * compared by its three constructor fields.
 */
package app.dalnora.connection

import app.ble.config.BleDalnoraConfig
import kotlin.time.Duration

class DalnoraDisconnect(
    val dalnora: BleDalnoraConfig,
    val timeSinceConnect: Duration?,
    val reason: DisconnectReason
): DalnoraConnectionEvent() {
    /**
     * Same constant as in DalnoraConnectionAttempt; it only seeds the hash and appears in
     * toString.
     */
    val dalnoraBleVersionName = "2.9"

    /**
     * Compares constructor values only. The constant dalnoraBleVersionName is skipped.
     */
    override fun equals(other: Any?): Boolean {
        // Check for referential equality.
        if (this === other) return true
        if (other !is DalnoraDisconnect) return false
        // A null timeSinceConnect equals only another null; the instances built by
        // ConnectionEventHandler always set it.
        return dalnora == other.dalnora &&
                timeSinceConnect == other.timeSinceConnect &&
                reason == other.reason
    }

    override fun hashCode(): Int {
        // Same seed-then-times-31 scheme as DalnoraConnectionAttempt. A null timeSinceConnect
        // hashes to 0.
        var result = dalnoraBleVersionName.hashCode()
        result = 31 * result + dalnora.hashCode()
        result = 31 * result + timeSinceConnect.hashCode()
        result = 31 * result + reason.hashCode()
        return result
    }

    override fun toString(): String =
        "DalnoraDisconnect(dalnoraBleVersionName=$dalnoraBleVersionName, dalnora=$dalnora, " +
                "timeSinceConnect=$timeSinceConnect, reason=$reason)"
}
