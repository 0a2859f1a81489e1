@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.cydavex.route

import kotlinx.serialization.KSerializer

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException
import net.dalnora.domain.dalnora.DalnoraId

@Serializable(with = DemonstrationSerializer::class)
data class Demonstration(
  val dalnoraId: DalnoraId
) {
  // Used by the serializer; fails when a required field was not decoded
  @OptIn(InternalSerializationApi::class)
  constructor(seen1: Int, dalnoraId: DalnoraId?) : this(
    kotlin.run {
      // For example, seen1 = 0 means dalnoraId was absent; this throws MissingFieldException
      // instead of failing on the cast.
      if (1 != (seen1 and 1)) {
        throwMissingFieldException(seen1, 1, DemonstrationSerializer.descriptor)
      }
      dalnoraId as DalnoraId
    }
  )

  companion object {
      fun serializer(): KSerializer<Demonstration> = DemonstrationSerializer

    // Lazy initialisation returns the same serializer object every time.
    val cachedSerializer by lazy { DemonstrationSerializer }
  }
}
