package app.dalnora.add

import kotlinx.serialization.KSerializer

import androidx.navigation.NavType
import kotlin.reflect.KType
import kotlin.reflect.typeOf
import kotlinx.serialization.Serializable

@Serializable(with = QuickPairSerializer::class)
data class QuickPair(val dalnoraToAdd: DalnoraToAdd) : Route {
    companion object {
        fun serializer(): KSerializer<QuickPair> = QuickPairSerializer

        /** The navigation types of the route's arguments (the add flow's graph and DalnoraSetupViewModel read the route with it). */
        @JvmField
        val typeMap: Map<KType, NavType<*>> = mapOf(typeOf<DalnoraToAdd>() to DalnoraToAddNavType)
    }
}
