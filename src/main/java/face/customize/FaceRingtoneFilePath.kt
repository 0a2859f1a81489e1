/*
 * Wraps a ringtone file path string. Two instances are equal, and hash alike, exactly when their
 * path strings match.
 */
package face.customize

class FaceRingtoneFilePath(val path: String) {

    override fun equals(other: Any?): Boolean {

        if (other !is FaceRingtoneFilePath) return false

        return path == other.path
    }

    override fun hashCode(): Int {

        return path.hashCode()
    }

    override fun toString(): String {

        return "FaceRingtoneFilePath(path=$path)"
    }
}
