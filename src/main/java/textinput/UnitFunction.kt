/*
 * Single-argument functions that, by caseIndex, cast their argument to a matrix, list or IME
 * action and discard the result; the six shared instances each fix one case.
 */
package textinput

import androidx.compose.ui.graphics.Matrix as TransformMatrix
import androidx.compose.ui.text.input.ImeAction as ImeOption
import kotlin.jvm.internal.Lambda

public class UnitFunction(arity: Int, @JvmField public val caseIndex: Int) : Lambda<Unit>(arity), (Any?) -> Unit {
    override fun invoke(p: Any?) {
        // Nothing is returned or stored, so a visible effect comes only from the cast, which
        // throws when the argument is null or of another type.
        when (caseIndex) {
            0 -> (p as TransformMatrix).values
            1 -> (p as TransformMatrix).values
            2 -> p as List<*>
            3 -> p as ImeOption
            4 -> p as List<*>
            else -> p as ImeOption
        }
    }

    companion object {
        @JvmField
        val INSTANCE_0 = UnitFunction(1, 0)

        @JvmField
        val INSTANCE_1 = UnitFunction(1, 1)

        @JvmField
        val INSTANCE_2 = UnitFunction(1, 2)

        @JvmField
        val INSTANCE_3 = UnitFunction(1, 3)

        @JvmField
        val INSTANCE_4 = UnitFunction(1, 4)

        @JvmField
        val INSTANCE_5 = UnitFunction(1, 5)
    }
}
