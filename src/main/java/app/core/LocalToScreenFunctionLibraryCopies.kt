// Copies of library internals that no code of the program calls, moved out of LocalToScreenFunction.kt; left out of the build.
package app.core

import app.lazy.UnitValue
import app.ui.func.UnaryFunction
import textinput.LinkSpan
import app.misc.TextLayoutResultWrapper

class LocalToScreenFunction(val node: DragGestureState) :
    kotlin.jvm.internal.j_2(
        1,
        kotlin.jvm.internal.k::class.java,
        "localToScreen",
        "startInput\$localToScreen(Landroidx/compose/foundation/text/input/internal/LegacyPlatformTextInputServiceAdapter\$LegacyPlatformTextInputNode;[F)V",
        0
    ),
    UnaryFunction<Any?, Any?> {
    /**
     * Transforms the matrix in place through the node's coordinates, but only when they exist and
     * are attached; otherwise the matrix is left unchanged.
     */
    override fun invoke(p: Any?): Any? {
        val matrix = (p as TextLayoutResultWrapper).matrix
        (node.coordinatesState.value as LinkSpan?)?.takeIf { it.isAttached }?.transform(matrix)
        return UnitValue.unit
    }
}
