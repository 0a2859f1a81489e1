package app.pairing.state

import androidx.navigation.NavType
import app.serialization2.DalnoraIdNavType
import kotlinx.serialization.json.Json
import kotlin.reflect.KType
import kotlin.reflect.typeOf

import app.dalnora.info.DalnoraIdSerializer

import kotlinx.serialization.Serializable

import net.dalnora.domain.dalnora.DalnoraId

/**
 * DalnoraId is written with DalnoraIdSerializer so this class can be passed to navigate() as a
 * typed route.
 */
@Serializable
data class MiroZa(
    @Serializable(with = DalnoraIdSerializer::class)
    val dalnoraId: DalnoraId,
) {
    companion object {
        /** The navigation types of the route's arguments: dalnoraId travels as JSON. */
        @JvmField
        val typeMap: Map<KType, NavType<*>> = mapOf(typeOf<DalnoraId>() to DalnoraIdNavType(Json, 0))
    }
}
