/*
 * Turns a pointer drag into a step index: the horizontal position is divided by stepSize and
 * passed, with 0 and maxValue, through b5_2.j to the callback.
 */
package app.compose.layout

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import com.google.android.gms.internal.measurement.b5_2

// Maps the horizontal pointer position to a step index between 0 and maxValue.
internal class DialChangeListener(
    private val stepSize: Int,
    private val maxValue: Int,
    private val valueCallback: (Int) -> Unit,
) : (PointerInputChange, Offset) -> Unit {
    override fun invoke(change: PointerInputChange, dragAmount: Offset) {
        val x: Float = change.position.x
        // The integer conversion truncates, so with stepSize 40 an x of 130 gives 3 before b5_2.j
        // is applied.
        val selectedIndex: Int = b5_2.j((x / this.stepSize).toInt(), 0, this.maxValue)
        this.valueCallback.invoke(selectedIndex)
    }
}
