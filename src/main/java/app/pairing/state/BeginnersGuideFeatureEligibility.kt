/*
 * Decides which beginner's guide hints to offer for one tracker by combining its info, taken as
 * the first value of a request flow, with feature-usage dates from a key-value store. Most feature
 * checks pair a connection requirement with a date test, where a missing date counts as available
 * and a stored one goes through isRecentlyUsed. shouldShowRingHint picks checks by connection
 * state and returns on the first true.
 */
package app.pairing.state

import android.content.Context
import chipolocategory.OutOfRangeCategory
import chipoloextensions.category
import chipoloextensions.hasRequiredOorPermissions
import chipolomode.isShakeMode
import app.dalnora.actions.TrackerRequestFactory as DalnoraRequestFactory
import app.dalnora.info.DalnoraInfo
import com.google.android.gms.internal.measurement.z3_2
import app.storage.KeyValueStoreHolder
import java.util.Date
import kotlin.time.Duration.Companion.days
import net.dalnora.domain.dalnora.DalnoraId
import kotlinx.coroutines.flow.firstOrNull
import app.util.AppHelpers

class BeginnersGuideFeatureEligibility(
    val context: Context,
    val dalnoraRepository: DalnoraRequestFactory,
    val featureUsageRepository: KeyValueStoreHolder,
) {
    companion object {
        /**
         * Fixed threshold of 60 days that isRecentlyUsed compares against.
         */
        val USAGE_WINDOW = 60.days

        // True when more than USAGE_WINDOW has passed since the given date.
        fun isRecentlyUsed(at: Date): Boolean = z3_2.y(at) > USAGE_WINDOW
    }

    /**
     * An empty flow or a null first value yields false; otherwise AppHelpers.isConnected decides.
     */
    suspend fun isConnectedNow(id: DalnoraId): Boolean =
        (dalnoraRepository.createRequest(id).firstOrNull() as DalnoraInfo?)?.let { AppHelpers.isConnected(it) } ?: false

    suspend fun isOutOfRangeAlertAvailable(id: DalnoraId): Boolean {
        val details = dalnoraRepository.createRequest(id).firstOrNull() as DalnoraInfo? ?: return false

        // Any one failed condition returns false, and only then is the stored usage date skipped.
        if (details.category() !is OutOfRangeCategory || !details.isShakeMode() || !context.hasRequiredOorPermissions()) {
            return false
        }

        return featureUsageRepository.keyValueSource
            .getDate("feature_used_at_out_of_range_alerts")
            ?.let { isRecentlyUsed(it) } ?: true
    }

    /**
     * The && short-circuits, so when the connection condition fails the usage date is never read.
     */
    suspend fun isReferralAvailable(id: DalnoraId): Boolean =
        isConnectedNow(id) &&
            (featureUsageRepository.keyValueSource
                .getDate("feature_used_at_referral")
                ?.let { isRecentlyUsed(it) } ?: true)

    /**
     * The ring and map checks need the tracker disconnected, while the other date checks need it
     * connected.
     */
    suspend fun isRingDalnoraAvailable(id: DalnoraId): Boolean =
        !isConnectedNow(id) &&
            (featureUsageRepository.keyValueSource
                .getDate("feature_used_at_ring_dalnora")
                ?.let { isRecentlyUsed(it) } ?: true)

    suspend fun isMiroZaAvailable(id: DalnoraId): Boolean =
        !isConnectedNow(id) &&
            (featureUsageRepository.keyValueSource
                .getDate("feature_used_at_see_on_map")
                ?.let { isRecentlyUsed(it) } ?: true)

    suspend fun isChangeRingtoneAvailable(id: DalnoraId): Boolean =
        isConnectedNow(id) &&
            (featureUsageRepository.keyValueSource
                .getDate("feature_used_at_change_ringtone")
                ?.let { isRecentlyUsed(it) } ?: true)

    suspend fun isFindInNativeAppAvailable(id: DalnoraId): Boolean =
        isConnectedNow(id) &&
            (featureUsageRepository.keyValueSource
                .getDate("feature_used_at_find_in_native_app")
                ?.let { isRecentlyUsed(it) } ?: true)

    suspend fun isFirmwareUpdateAvailable(id: DalnoraId): Boolean =
        isConnectedNow(id) &&
            (featureUsageRepository.keyValueSource
                .getDate("feature_used_at_firmware_update")
                ?.let { isRecentlyUsed(it) } ?: true)

    suspend fun shouldShowRingHint(id: DalnoraId): Boolean {
        // Each helper called below sends its own request through isConnectedNow, so the connection
        // state it sees can differ from this value.
        val isConnected = isConnectedNow(id)

        if (!isConnected) {
            // Checks run left to right and stop at the first true.
            return isRingDalnoraAvailable(id) ||
                (featureUsageRepository.keyValueSource
                    .getDate("feature_used_at_ring_your_phone")
                    ?.let { isRecentlyUsed(it) } ?: true) ||
                isMiroZaAvailable(id) ||
                isOutOfRangeAlertAvailable(id)
        }

        // The ring-your-phone date is read directly, then the out-of-range and connected-only
        // checks follow.
        return (featureUsageRepository.keyValueSource
            .getDate("feature_used_at_ring_your_phone")
            ?.let { isRecentlyUsed(it) } ?: true) ||
            isOutOfRangeAlertAvailable(id) ||
            isChangeRingtoneAvailable(id) ||
            isReferralAvailable(id) ||
            isFirmwareUpdateAvailable(id) ||
            isFindInNativeAppAvailable(id)
    }
}
