@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.model.repair

import kotlinx.serialization.KSerializer

import androidx.navigation.NavType
import app.serialization2.DalnoraIdNavType
import kotlinx.serialization.json.Json
import kotlin.reflect.KType
import kotlin.reflect.typeOf

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException
import net.dalnora.domain.dalnora.DalnoraId

@Serializable(with = SearchAndRePairSerializer::class)
data class SearchAndRePair(
    val dalnoraId: DalnoraId,
) {
    // Used while decoding; fails when the dalnoraId element was not present.
    @OptIn(InternalSerializationApi::class)
    constructor(seen0: Int, dalnoraId: DalnoraId?) : this(
        kotlin.run {
            // A missing dalnoraId throws MissingFieldException, so the !! below only runs after
            // the element was decoded.
            if (1 != (seen0 and 1)) {
                throwMissingFieldException(seen0, 1, SearchAndRePairSerializer.descriptor)
            }
            dalnoraId!!
        },
    )

    companion object {
        fun serializer(): KSerializer<SearchAndRePair> = SearchAndRePairSerializer

        val serializerLazy by lazy { SearchAndRePairSerializer }

        /** The navigation types of the route's arguments: dalnoraId travels as JSON. */
        @JvmField
        val typeMap: Map<KType, NavType<*>> = mapOf(typeOf<DalnoraId>() to DalnoraIdNavType(Json, 0))
    }
}
