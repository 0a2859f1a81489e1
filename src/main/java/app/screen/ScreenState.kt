package app.screen

import androidx.lifecycle.LiveData

/**
 * Controls a screen's loading, dismissal, hiding and reset, and exposes its message and subtitle.
 */
interface ScreenState {
    fun dismiss()

    fun setLoading(loading: Boolean)

    val message: LiveData<Any?>

    fun hide()

    val subtitle: LiveData<Any?>

    fun reset()
}
