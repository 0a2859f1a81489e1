/*
 * Pairs a face id with its custom logo version.
 */
package face.customize

data class CustomFaceLogoParameters(
    val faceId: FaceId,
    val customLogoVersion: Int
)
