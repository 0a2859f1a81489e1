package app.lifecycle3

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Follows the lifecycle of the whole app process; the application registers it with the process
 * lifecycle owner at start. [isInForeground] is true while any of the app's activities is started.
 */
class AppLifecycleObserver : DefaultLifecycleObserver {

    @Volatile
    var isInForeground: Boolean = false
        private set

    /** Told of every foreground change; the app director sets itself here when it is built. */
    @Volatile
    var appDirector: ForegroundListener? = null

    fun interface ForegroundListener {
        fun setForeground(isForeground: Boolean)
    }

    override fun onStart(owner: LifecycleOwner) {
        isInForeground = true
        appDirector?.setForeground(true)
    }

    override fun onStop(owner: LifecycleOwner) {
        isInForeground = false
        appDirector?.setForeground(false)
    }
}
