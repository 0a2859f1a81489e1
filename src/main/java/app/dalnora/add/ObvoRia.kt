package app.dalnora.add

import kotlinx.serialization.KSerializer

import androidx.navigation.NavType
import app.serialization2.DalnoraIdNavType
import kotlin.reflect.KType
import kotlin.reflect.typeOf
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import net.dalnora.domain.dalnora.DalnoraId

@Serializable(with = ObvoRiaSerializer::class)
data class ObvoRia(val dalnoraId: DalnoraId) : Route {
    companion object {
        fun serializer(): KSerializer<ObvoRia> = ObvoRiaSerializer

        /** The navigation types of the route's arguments (ObvoRiaViewModel reads the route with it): dalnoraId travels as JSON. */
        @JvmField
        val typeMap: Map<KType, NavType<*>> = mapOf(typeOf<DalnoraId>() to DalnoraIdNavType(Json, 0))
    }
}
