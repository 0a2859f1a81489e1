@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.cydavex.route

import kotlinx.serialization.KSerializer

import androidx.navigation.NavType
import app.serialization2.DalnoraIdNavType
import kotlin.reflect.KType
import kotlin.reflect.typeOf
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.json.Json
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException
import net.dalnora.domain.dalnora.DalnoraId

@Serializable(with = OverviewSerializer::class)
data class Overview(
  val dalnoraId: DalnoraId,
  val hideXiaomiAutostartPermission: Boolean
) {
  // Used by the serializer; fails when a required field was not decoded
  @OptIn(InternalSerializationApi::class)
  constructor(seen1: Int, dalnoraId: DalnoraId?, hideXiaomiAutostartPermission: Boolean) : this(
    kotlin.run {
      // Both bits are required. For example, seen1 = 1 gives 1 and 3 = 1, which is not 3, so the
      // missing boolean is reported.
      if (3 != (seen1 and 3)) {
        throwMissingFieldException(seen1, 3, OverviewSerializer.descriptor)
      }
      dalnoraId as DalnoraId
    },
    hideXiaomiAutostartPermission
  )

  companion object {
      fun serializer(): KSerializer<Overview> = OverviewSerializer

    val cachedSerializer by lazy { OverviewSerializer }

    /** The navigation types of the route's arguments (CydaVexOverviewViewModel reads the route with it): dalnoraId travels as JSON. */
    @JvmField
    val typeMap: Map<KType, NavType<*>> = mapOf(typeOf<DalnoraId>() to DalnoraIdNavType(Json, 0))
  }
}
