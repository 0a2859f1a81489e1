/*
 * Wraps a DalnoraId as a serializable value whose encoding is delegated to
 * LocationServicesSubprocessSerializer, which the companion's serializer() returns.
 */
package app.pairing.state

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import net.dalnora.domain.dalnora.DalnoraId

@Serializable(with = LocationServicesSubprocessSerializer::class)
data class LocationServicesSubprocess(val dalnoraId: DalnoraId) {
  
  companion object {
    /**
     * PUBLICATION may let racing first calls each run the initializer, but every run yields the
     * same singleton object.
     */
    private val cachedSerializer = lazy(LazyThreadSafetyMode.PUBLICATION) {
      LocationServicesSubprocessSerializer
    }

    fun serializer(): KSerializer<LocationServicesSubprocess> = cachedSerializer.value
  }
}
