/*
 * Holds the outcome of one connection attempt to a Dalnora as a read-only value handed to a
 * connection-event listener, with hand-written equals, hashCode and toString.
 */
package app.dalnora.connection

import app.ble.config.BleDalnoraConfig
import kotlin.time.Duration

class DalnoraConnectionAttempt(
    val dalnora: BleDalnoraConfig,
    val success: Boolean,
    val connectType: ConnectType,
    val isDuringAddNew: Boolean,
    val timeSinceConnectStart: Duration?,
    val timeSinceDisconnect: Duration?,
    val failureStage: FailureStage?,
): DalnoraConnectionEvent() {
    /**
     * This is the same fixed string in every instance, so it can never tell two attempts apart; it
     * is still printed by toString and seeds hashCode.
     */
    val dalnoraBleVersionName = "2.9"

    /**
     * Equality covers every constructor value. dalnoraBleVersionName is constant across instances,
     * so it is left out.
     */
    override fun equals(other: Any?): Boolean {
        // Check for referential equality.
        if (this === other) return true
        if (other !is DalnoraConnectionAttempt) return false
        // The nullable fields compare with ==, so two nulls match each other and a null never
        // matches a set value.
        return dalnora == other.dalnora &&
                success == other.success &&
                connectType == other.connectType &&
                isDuringAddNew == other.isDuringAddNew &&
                timeSinceConnectStart == other.timeSinceConnectStart &&
                timeSinceDisconnect == other.timeSinceDisconnect &&
                failureStage == other.failureStage
    }

    override fun hashCode(): Int {
        // Seeding with the constant keeps hashCode consistent with equals, since equal objects
        // share the seed. Each field then folds in as result = 31 * result + its hash, and a null
        // Duration or failureStage contributes 0.
        var result = dalnoraBleVersionName.hashCode()
        result = 31 * result + dalnora.hashCode()
        result = 31 * result + success.hashCode()
        result = 31 * result + connectType.hashCode()
        result = 31 * result + isDuringAddNew.hashCode()
        result = 31 * result + timeSinceConnectStart.hashCode()
        result = 31 * result + timeSinceDisconnect.hashCode()
        result = 31 * result + failureStage.hashCode()
        return result
    }

    override fun toString(): String =
        "DalnoraConnectionAttempt(dalnoraBleVersionName=$dalnoraBleVersionName, dalnora=$dalnora, success=$success, " +
                "connectType=$connectType, isDuringAddNew=$isDuringAddNew, " +
                "timeSinceConnectStart=$timeSinceConnectStart, timeSinceDisconnect=$timeSinceDisconnect, " +
                "failureStage=$failureStage)"
}
