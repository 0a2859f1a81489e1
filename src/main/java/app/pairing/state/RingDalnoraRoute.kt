package app.pairing.state

import androidx.navigation.NavType
import app.serialization2.DalnoraIdNavType
import kotlinx.serialization.json.Json
import kotlin.reflect.KType
import kotlin.reflect.typeOf

import kotlinx.serialization.Serializable
import net.dalnora.domain.dalnora.DalnoraId

@Serializable
data class RingDalnoraRoute(val dalnoraId: DalnoraId) {
    /**
     * Prints as RingDalnora(...) rather than the class name RingDalnoraRoute.
     */
    override fun toString(): String = "RingDalnora(dalnoraId=$dalnoraId)"

    companion object {
        /** The navigation types of the route's arguments: dalnoraId travels as JSON. */
        @JvmField
        val typeMap: Map<KType, NavType<*>> = mapOf(typeOf<DalnoraId>() to DalnoraIdNavType(Json, 0))
    }
}
