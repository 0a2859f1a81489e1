/*
 * Describes one map style rule with optional featureType and elementType strings and a required
 * list of stylers, all encoded by GoogleMapStyleSerializer.
 */
package app.pairing.state

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

@Serializable(with = GoogleMapStyleSerializer::class)
data class GoogleMapStyle(
    val featureType: String? = null,
    val elementType: String? = null,
    val stylers: List<GoogleMapStylers>,
) {
    companion object {
        fun serializer(): KSerializer<GoogleMapStyle> = GoogleMapStyleSerializer

        /**
         * Entries follow the serial element indices; only index 2, stylers, needs a cached list
         * serializer, so entries 0 and 1 stay null.
         */
        val serializers: Array<Lazy<KSerializer<*>>?> =
            arrayOf<Lazy<KSerializer<*>>?>(
                null,
                null,
                lazy(LazyThreadSafetyMode.PUBLICATION) {
                    ListSerializer(GoogleMapStylersSerializer)
                },
            )
    }
}
