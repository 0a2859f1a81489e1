/*
 * Both kinds set keepScreenOn on the view. Kind 0 returns KeepScreenOnEffect2 built with 0, and
 * any other kind returns it built with 1.
 */
package ringing2

import android.view.View
import androidx.compose.runtime.DisposableEffectScope
import app.ui.func.UnaryFunction

class KeepScreenOnEffect(
    val view: View,
    val kind: Int
) : UnaryFunction<Any?, Any> {
    override fun invoke(scope: Any?): Any {
        // A non-DisposableEffectScope argument makes this cast throw ClassCastException.
        scope as DisposableEffectScope
        return when (kind) {
            0 -> {
                view.keepScreenOn = true
                KeepScreenOnEffect2(view, 0)
            }
            else -> {
                view.keepScreenOn = true
                KeepScreenOnEffect2(view, 1)
            }
        }
    }
}
