/*
 * Wraps a FaceLogo as a DalnoraIcon, exposing its logo bitmap.
 */
package o00

import android.graphics.Bitmap
import face.customize.FaceLogo

data class Face(val faceLogo: FaceLogo) : DalnoraIcon() {

    val bitmap: Bitmap = faceLogo.logo
}
