package locks

import app.sync.CacheMutex

/** Creates the coroutine mutexes that guard shared state, such as the address cache's files. */
object PlaybackMutexFactory {
    /** A new mutex, created unlocked. */
    @JvmStatic
    fun newMutex(): CacheMutex = CacheMutex(false)
}
