/*
 * Holds a colorId and a nullable faceId, and instances compare by value.
 */
package pairing

import app.model5.DalnoraColorId
import face.customize.FaceId

data class DalnoraAppearance(
    val colorId: DalnoraColorId,
    val faceId: FaceId?
)
