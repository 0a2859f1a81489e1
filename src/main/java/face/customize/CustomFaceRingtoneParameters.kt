/*
 * Pairs a face id with its custom ringtone version.
 */
package face.customize

data class CustomFaceRingtoneParameters(
    val faceId: FaceId,
    val customRingtoneVersion: Int
)
