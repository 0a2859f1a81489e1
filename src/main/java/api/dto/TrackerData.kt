/*
 * Holds the seven required values written as the nested data element of TrackerRecord; both the
 * annotation and the companion serializer() resolve to TrackerDataSerializer.
 */
package api.dto

import kotlinx.serialization.KSerializer

import kotlinx.serialization.Serializable

@Serializable(with = TrackerDataSerializer::class)
class TrackerData(
    val tagId: Int,
    val name: String,
    val options: Int,
    val oorAlerts: Int,
    val cydaVex: Int,
    val cydaVexFlashlight: Int,
    val lost: String,
) {
    companion object {
        fun serializer(): KSerializer<TrackerData> = TrackerDataSerializer
    }
}
