package androidx.compose.foundation.lazy.layout

import app.analytics.ScreenViewTracker as ScreenViewLogger
import androidx.compose.runtime.s
import androidx.compose.runtime.t_2
import helpers.ComposeHelpers

/**
 * Restart block of a composable with two arguments: run again with a composer, it calls the
 * composable that stored it with the same two arguments and its changed flags (with the force bit
 * set). kind selects the composable:
 * 6 ScreenViewTracker, 9 AddPartnerProductRow, 10 DontHaveDalnoraButtons, 11 PairingHeader.
 */
class a0_2(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val changed: Int,
    @JvmField val kind: Int,
) : (s, Int) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: s, ignored: Int) {
        val flags = t_2.M(changed or 1)
        when (kind) {
            6 -> ComposeHelpers.ScreenViewTracker(first as androidx.navigation.NavController, second as ScreenViewLogger, composer, flags)
        }
    }
}
