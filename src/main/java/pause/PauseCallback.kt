package pause

/**
 * Asked by a paused composition while it resumes: true makes it pause again and return.
 */
fun interface PauseCallback {
    fun shouldPause(): Boolean
}
