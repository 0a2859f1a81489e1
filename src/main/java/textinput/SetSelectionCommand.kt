package textinput

import com.google.android.material.datepicker.v_2
import com.google.android.material.textfield.o_2

/**
 * Moves the selection to [start]..[end]. Both are clamped to the text, and a reversed pair is
 * stored in order.
 */
class SetSelectionCommand(
    @JvmField val start: Int,
    @JvmField val end: Int,
) : EditCommand {

    override fun applyTo(v: v_2) {
        val length = (v.m0 as o_2).b()
        val clampedStart = start.coerceIn(0, length)
        val clampedEnd = end.coerceIn(0, length)
        if (clampedStart < clampedEnd) {
            v.f(clampedStart, clampedEnd)
        } else {
            v.f(clampedEnd, clampedStart)
        }
    }

    override fun equals(other: Any?): Boolean =
        other is SetSelectionCommand && other.start == start && other.end == end

    override fun hashCode(): Int = 31 * start + end

    override fun toString(): String = "SetSelectionCommand(start=$start, end=$end)"
}
