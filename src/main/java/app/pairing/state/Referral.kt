package app.pairing.state

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import net.dalnora.domain.dalnora.DalnoraId

/**
 * Encoding and decoding use ReferralSerializer.
 */
@Serializable(with = ReferralSerializer::class)
data class Referral(val dalnoraId: DalnoraId) {
  
  companion object {
    /**
     * The lazy wrapper returns the same serializer object however many times it is initialized.
     */
    private val cachedSerializer = lazy(LazyThreadSafetyMode.PUBLICATION) {
      ReferralSerializer
    }

    fun serializer(): KSerializer<Referral> = cachedSerializer.value
  }
}
