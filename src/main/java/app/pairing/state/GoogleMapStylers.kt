/*
 * Holds one styler entry with an optional color string and an optional lightness number, both null
 * by default, serialized through GoogleMapStylersSerializer.
 */
package app.pairing.state

import kotlinx.serialization.KSerializer

import kotlinx.serialization.Serializable

@Serializable(with = GoogleMapStylersSerializer::class)
data class GoogleMapStylers(
    val color: String? = null,
    val lightness: Int? = null,
) {
    companion object {
        fun serializer(): KSerializer<GoogleMapStylers> = GoogleMapStylersSerializer
    }
}
