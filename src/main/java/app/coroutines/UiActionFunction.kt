package app.coroutines

import android.view.View
import android.widget.FrameLayout

import app.databinding.HeaderBinding
import app.binding.MapControlsBinding
import app.dalnora.core.DispatchHolder
import app.ui.func.TernaryFunction
import net.dalnora.app.ui.extension.InitialPadding
import net.dalnora.app.ui.extension.WindowInsetsResult
import net.dalnora.app.ui.mainscreen.MainScreenActivity

/**
 * One class serves many callbacks: kind picks the branch and fixes what captured and each argument
 * must be cast to. A mismatched pairing throws ClassCastException. Only kind 9 is built here; the
 * kinds no file constructs stand in UiActionFunctionUnbuiltKinds.kt and UiActionFunctionLibraryCopies.kt.
 */
class UiActionFunction(
    val captured: Any?,
    val kind: Int,
) : TernaryFunction<Any?, Any?, Any?, Any?> {
    override fun invoke(
        first: Any?,
        second: Any?,
        third: Any?,
    ): Any {
        return when (kind) {
            9 -> {
                val activity = captured as MainScreenActivity
                val view = first as View
                val result = second as WindowInsetsResult
                val padding = third as InitialPadding
                val behaviour = activity.layoutBehaviour
                val statusBarTop = result.top
                // Only a changed top inset does any work, so repeated insets with the same value
                // leave the paddings untouched.
                if (behaviour.topInset != statusBarTop) {
                    behaviour.onTopInsetChanged(statusBarTop)
                    behaviour.topInset = statusBarTop
                    val holder = behaviour.insetsHolder
                    holder.b = statusBarTop
                    // Header and map controls take the inset as top padding and keep their other
                    // sides.
                    val header = (holder.e as HeaderBinding).root
                    header.setPadding(header.paddingLeft, statusBarTop, header.paddingRight, header.paddingBottom)
                    val controls = ((holder.f as DispatchHolder).primary as MapControlsBinding).container as FrameLayout
                    controls.setPadding(controls.paddingLeft, statusBarTop, controls.paddingRight, controls.paddingBottom)
                }
                Unit
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
