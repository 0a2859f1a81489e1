package lambdas

import androidx.compose.foundation.lazy.layout.f0_2
import androidx.compose.runtime.s
import androidx.compose.runtime.t_2
import app.quirks.UiHelpers
import app.ui.func.BinaryFunction
import reconnect.DeviceLook
import reconnect.ReconnectState

/**
 * Runs a composable of UiHelpers with three arguments again when its restart scope is
 * invalidated; [kind] picks the function: 12 firmwareUpdateScreen, 17 reconnectContent.
 */
class RestartGroupLambda(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val changed: Int,
    private val kind: Int,
) : BinaryFunction<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, changedFlags: Any?): Any? {
        val flags = t_2.M(changed or 1)
        when (kind) {
            12 -> UiHelpers.firmwareUpdateScreen(first as dn.c_2, second as navigation.Navigator, third as () -> Unit, composer as s, flags)
            17 -> UiHelpers.reconnectContent(first as ReconnectState, second as DeviceLook, third as f0_2, composer as s, flags)
            else -> throw AssertionError(kind)
        }
        return Unit
    }
}
