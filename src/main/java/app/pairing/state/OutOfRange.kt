/*
 * Pairs a DalnoraId with a Boolean flag as a serializable value, encoded by OutOfRangeSerializer
 * and returned by the companion's serializer().
 */
package app.pairing.state

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import net.dalnora.domain.dalnora.DalnoraId

@Serializable(with = OutOfRangeSerializer::class)
data class OutOfRange(val dalnoraId: DalnoraId, val hideXiaomiAutostartPermission: Boolean) {
  
  companion object {
    private val cachedSerializer = lazy(LazyThreadSafetyMode.PUBLICATION) {
      OutOfRangeSerializer
    }

    fun serializer(): KSerializer<OutOfRange> = cachedSerializer.value
  }
}
