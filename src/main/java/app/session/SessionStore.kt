/*
 * Holds the fields of a signed-in session as fixed values and gives the class value semantics.
 * equals compares all eight fields one by one, hashCode folds them into a chain that multiplies by
 * 31, and toString prints every field.
 */
package app.session

import app.auth.AuthProviderId
import app.hash.HashCombiner
import app.image.options.HashMixer
import app.platform.PlatformToken
import app.user.UserId
import net.dalnora.domain.device.DeviceId

class SessionStore(
    val userId: UserId,
    val token: String,
    val clientVersion: Long,
    val deviceId: DeviceId,
    val email: String,
    val authProviderId: AuthProviderId,
    val providerType: String,
    val platformToken: PlatformToken?
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        // Only another SessionStore can match, because Kotlin classes are final by default.
        if (other !is SessionStore) {
            return false
        }

        val session = other
        if (this.userId != session.userId) {
            return false
        }

        if (token != session.token) {
            return false
        }

        if (clientVersion != session.clientVersion) {
            return false
        }

        if (deviceId != session.deviceId) {
            return false
        }

        if (email != session.email) {
            return false
        }

        if (authProviderId != session.authProviderId) {
            return false
        }

        if (providerType != session.providerType) {
            return false
        }

        // Two null platform tokens count as equal, while a null and a non-null token do not.
        if (platformToken != session.platformToken) {
            return false
        }

        return true
    }

    override fun hashCode(): Int {
        val userIdHash = userId.value.hashCode() * 31
        val tokenHash = HashCombiner.combine(userIdHash, 31, token)
        // The Long fields clientVersion and longId go through HashMixer, and the String fields go
        // through HashCombiner.
        val versionHash = HashMixer.mix(tokenHash, 31, clientVersion)
        // Here the step is written out by hand: the device id's hash is added to the running value
        // and the sum is multiplied by 31. The helpers on the nearby lines get the same running
        // value and the same multiplier.
        val deviceHash = (deviceId.hashCode() + versionHash) * 31
        val emailHash = HashCombiner.combine(deviceHash, 31, email)
        val providerHash = HashMixer.mix(emailHash, 31, authProviderId.longId)
        val providerTypeHash = HashCombiner.combine(providerHash, 31, providerType)
        val platformTokenValue = platformToken
        // A missing platform token adds 0, which agrees with equals treating two nulls as equal.
        val platformTokenHash = if (platformTokenValue == null) {
            0
        } else {
            platformTokenValue.value.hashCode()
        }
        // The token hash is added last with no further multiply, and Int overflow anywhere in the
        // chain wraps around rather than failing.
        val finalHash = providerTypeHash + platformTokenHash
        return finalHash
    }

    override fun toString(): String {
        val builder = StringBuilder("SessionStore(userId=")
        val text = builder.append(userId)
            .append(", token=")
            .append(token)
            .append(", clientVersion=")
            .append(clientVersion)
            .append(", deviceId=")
            .append(deviceId)
            .append(", email=")
            .append(email)
            .append(", authProviderId=")
            .append(authProviderId)
            .append(", providerType=")
            .append(providerType)
            .append(", platformToken=")
            .append(platformToken)
            .append(")")
            .toString()
        return text
    }
}
