package shared

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableIntState
import app.ui.func.ThunkFunction
import net.dalnora.app.R

/**
 * A back press while a loading screen shows (kind 28): the first press only tells that another
 * press leaves, the next one calls onBack.
 */
class SwitchEffect(
    private val context: Context,
    private val onBack: Function0<Any?>,
    private val presses: MutableIntState,
    private val kind: Int,
) : ThunkFunction<Any?> {
    override fun invoke(): Any? {
        if (presses.intValue == 0) {
            presses.intValue = 1
            Toast.makeText(context, R.string.press_back_again_to_exit, Toast.LENGTH_SHORT).show()
        } else {
            onBack.invoke()
        }
        return Unit
    }
}
