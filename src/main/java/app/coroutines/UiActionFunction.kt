package app.coroutines

import android.view.View

import databinding.ToolbarBinding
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
                // The toolbar container keeps the inset as its top padding, so only a changed top
                // inset does any work and repeated insets with the same value leave the paddings
                // untouched. Its layout change re-applies the map padding (MainScreenLayout).
                val header = (behaviour.mainToolbar.e as ToolbarBinding).toolbarContainer
                if (header.paddingTop != statusBarTop) {
                    // Header and map controls take the inset as top padding and keep their other
                    // sides.
                    header.setPadding(header.paddingLeft, statusBarTop, header.paddingRight, header.paddingBottom)
                    val controls = behaviour.mapControlsBehaviour.delegate as View
                    controls.setPadding(controls.paddingLeft, statusBarTop, controls.paddingRight, controls.paddingBottom)
                }
                Unit
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
