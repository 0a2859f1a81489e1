package app.coroutines

import androidx.compose.runtime.s
import androidx.compose.runtime.t_2
import app.livedata.ComposeHelpers
import ringing2.RingingViewModel

/**
 * Restart block of a composable with one argument: run again with a composer, it calls the
 * composable that stored it with the same argument and its changed flags (with the force bit set).
 * kind selects the composable: 12 ComposeHelpers.DeviceRingingAlert.
 */
class r2_2(
    @JvmField val first: Any?,
    @JvmField val changed: Int,
    @JvmField val kind: Int,
) : (s, Int) -> Unit {

    override fun invoke(composer: s, ignored: Int) {
        val flags = t_2.M(changed or 1)
        when (kind) {
            12 -> ComposeHelpers.DeviceRingingAlert(first as RingingViewModel?, composer, flags)
        }
    }
}
