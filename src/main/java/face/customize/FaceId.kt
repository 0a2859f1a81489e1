package face.customize

/**
 * Id of a tracker face (its look, logo and ringtone). Two ids are equal when their values are.
 */
data class FaceId(val value: Long) {
    companion object {
        /** The default face, the one a tracker has when no other face is set. */
        @JvmField
        val DEFAULT = FaceId(0L)
    }
}
