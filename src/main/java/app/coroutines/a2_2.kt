package app.coroutines

import androidx.compose.runtime.s
import androidx.compose.runtime.t_2
import app.livedata.ComposeHelpers
import ringing2.EvroTraFinishEvent

/**
 * Restart block of a composable with two arguments: run again with a composer, it calls the
 * composable that stored it with the same two arguments and its changed flags (with the force bit
 * set). kind selects the composable: 20 ComposeHelpers.DeviceRingingAlertContent.
 */
class a2_2(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val changed: Int,
    @JvmField val kind: Int,
) : (s, Int) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: s, ignored: Int) {
        val flags = t_2.M(changed or 1)
        when (kind) {
            20 -> ComposeHelpers.DeviceRingingAlertContent(first as EvroTraFinishEvent, second as () -> Unit, composer, flags)
        }
    }
}
