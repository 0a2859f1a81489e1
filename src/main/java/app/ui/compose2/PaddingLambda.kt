/*
 * Bundles two unrelated three-argument callbacks behind one TernaryFunction, and the id fixed at
 * construction picks which one runs. Each branch casts its untyped arguments to the types it
 * expects and returns Unit, so a caller must pass arguments that match that id.
 */
package app.ui.compose2

import android.view.View
import androidx.compose.runtime.s
import app.ui.func.TernaryFunction
import drawing.Foundations as ModifierDecorations
import layout.BoxLayout
import layout.Sizes as LayoutFill
import layout.Paddings as PaddingModifiers
import net.dalnora.app.ui.extension.InitialPadding
import net.dalnora.app.ui.extension.WindowInsetsResult
import graphics.ShapeDefaults as PaddingFactory
import util.FillSize

// id 0: composable divider content; otherwise: adds the bottom window inset to the view's initial bottom padding.
class PaddingLambda(val id: Int) : TernaryFunction<Any?, Any?, Any?, Any?> {
    override fun invoke(first: Any?, second: Any?, third: Any?): Any? {
        when (id) {
            0 -> {
                val item = first as DividerItem
                val composer = second as s
                var changed = third as Int
                // When bits 1–2 of changed (mask 6) are unset, they are filled with 4 or 2
                // depending on composer.f(item). If they are already set, the caller's bits are
                // kept as they are.
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.f(item)) 4 else 2
                }
                // (changed and 0x13) != 18 is false only when bits 0x10 and 0x2 are set and bit
                // 0x1 is clear. For example, changed = 18 gives false, while 19 or 22 gives true.
                if (composer.P(changed and 1, (changed and 0x13) != 18)) {
                    // The divider is a full-width box with vertical padding of
                    // DividerDimens.verticalPadding and height DividerDimens.thickness. Its
                    // background is item.color in a rectangle shape.
                    BoxLayout.box(
                        ModifierDecorations.background(
                            LayoutFill.height(
                                PaddingModifiers.paddingSymmetric(FillSize.EMPTY, 0f, DividerDimens.verticalPadding, 1)
                                    .then(LayoutFill.fillMaxWidth),
                                DividerDimens.thickness
                            ),
                            item.color,
                            PaddingFactory.rectangle
                        ),
                        composer,
                        0
                    )
                } else {
                    composer.S()
                }
                return Unit
            }
            else -> {
                val view = first as View
                val insets = second as WindowInsetsResult
                val initialPadding = third as InitialPadding
                val bottom = initialPadding.bottom
                // The inset is added to the initial bottom padding, not the view's current one, so
                // repeated calls with the same values give the same result. For example, an
                // initial 16 plus an inset of 48 gives 64 every time.
                val newBottom = insets.bottom + bottom
                // Left, top and right keep whatever padding the view has now; only the bottom is
                // replaced.
                view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, newBottom)
                return Unit
            }
        }
    }
}
