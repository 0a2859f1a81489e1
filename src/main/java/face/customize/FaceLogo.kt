/*
 * Logo bitmap for a face at one custom logo version. equals and hashCode use only faceId and
 * customLogoVersion, so instances with different bitmaps compare equal.
 */
package face.customize

import android.graphics.Bitmap

class FaceLogo(val faceId: FaceId, val customLogoVersion: Int, val logo: Bitmap) {

    override fun equals(other: Any?): Boolean {

        if (other !is FaceLogo) return false

        return faceId == other.faceId && customLogoVersion == other.customLogoVersion
    }

    override fun hashCode(): Int {

        return faceId.value.hashCode() * 31 + customLogoVersion
    }

    override fun toString(): String {

        return "FaceLogo(faceId=$faceId, customLogoVersion=$customLogoVersion, logo=$logo)"
    }
}
