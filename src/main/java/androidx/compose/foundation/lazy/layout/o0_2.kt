package androidx.compose.foundation.lazy.layout

import androidx.compose.runtime.s
import androidx.compose.runtime.t_2
import app.compose.ui.TextComponents
import app.ui.func.BinaryFunction
import lambdas.ComposableBlock
import uimodifier.UiModifier

/**
 * Restart blocks of composables: each runs its composable again, with the same arguments, when
 * the restart scope is invalidated. Kind 1 TextComponents.LoadingScreenWithBack(modifier, text,
 * onBackClick), kind 3 TextComponents.BasicDialog(onDismissRequest, modifier, content). Kind 2
 * (app.compose.ui.IconBadge, IconBadges.kt) is to be added here once IconBadges.kt compiles.
 */
class o0_2(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val changed: Int,
    private val defaults: Int,
    private val kind: Int,
) : BinaryFunction<Any?, Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Any?, changedFlags: Any?): Any? {
        val c = composer as s
        val flags = t_2.M(changed or 1)
        when (kind) {
            1 -> TextComponents.LoadingScreenWithBack(
                first as UiModifier?, second as String?, third as Function0<Any?>, c, flags, defaults,
            )
            3 -> TextComponents.BasicDialog(
                first as Function0<Any?>, second as UiModifier?, third as ComposableBlock?, c, flags, defaults,
            )
            else -> throw IllegalStateException("Unknown kind $kind")
        }
        return Unit
    }
}
