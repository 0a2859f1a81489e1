/*
 * Declares a serializable record with a required Long id and an optional TimeRange, handled by
 * NetAppMessageChildrenOnlySerializer, which the companion's serializer() also returns.
 */
package app.data.remote

import kotlinx.serialization.KSerializer

import kotlinx.serialization.Serializable

@Serializable(with = NetAppMessageChildrenOnlySerializer::class)
data class NetAppMessageChildrenOnly(
    val id:Long,
    val data: TimeRange?=null
) {
    companion object {
        fun serializer(): KSerializer<NetAppMessageChildrenOnly> = NetAppMessageChildrenOnlySerializer
    }
}
