package app.sync

/**
 * Handle on something held (a lock, a registration); [dispose] releases it.
 */
fun interface ReleaseToken {
    fun dispose()
}
