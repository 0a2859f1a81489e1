package textinput

import app.misc.GeoPoint as StyledText

/**
 * Replaces the composition region, or the selection when there is no composition, with the given
 * text and then moves the cursor relative to it.
 *
 * @param text              The text to insert.
 * @param newCursorPosition The cursor position relative to the inserted text.
 */
public class CommitTextCommand(
    @JvmField public val text: StyledText,
    @JvmField public val newCursorPosition: Int,
) : EditCommand {
    public constructor(text: String, newCursorPosition: Int) : this(
        text = StyledText(text),
        newCursorPosition = newCursorPosition,
    )

    public override fun applyTo(v: com.google.android.material.datepicker.v_2) {
        val compositionStart: Int
        val compositionEnd: Int
        if (v.k0 != -1) {
            // A composition region exists, so it is replaced instead of the selection.
            compositionStart = v.k0
            compositionEnd = v.l0
            v.d(compositionStart, compositionEnd, text.text)
        } else {
            compositionStart = v.Y
            compositionEnd = v.Z
            v.d(compositionStart, compositionEnd, text.text)
        }

        // The base position is v.Z only when v.Y equals v.Z; otherwise it is -1 and
        // the offsets below are applied to -1.
        val tmpCursorPosition = if (v.Y == v.Z) v.Z else -1
        // Positive values count past the base: base 5, newCursorPosition 2 gives 6. Others count
        // back over the text: base 5, 0, text length 3 gives 2.
        val newCursorPosition =
            if (this.newCursorPosition > 0) tmpCursorPosition + this.newCursorPosition - 1
            else tmpCursorPosition + this.newCursorPosition - text.text.length
        val len = (v.m0 as com.google.android.material.textfield.o_2).b()
        val safeCursorPos = com.google.android.gms.internal.measurement.b5_2.j(newCursorPosition, 0, len)
        v.f(safeCursorPos, safeCursorPos)
    }

    /**
     * Only the plain text and cursor offset are compared, so commands differing only in styling
     * are equal; hashCode uses the same two fields.
     */
    public override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is CommitTextCommand) return false

        if (text.text != other.text.text) return false
        if (newCursorPosition != other.newCursorPosition) return false

        return true
    }

    public override fun hashCode(): Int {
        var result = text.text.hashCode()
        result = 31 * result + newCursorPosition
        return result
    }

    public override fun toString(): String {
        return "CommitTextCommand(text='${text.text}', newCursorPosition=$newCursorPosition)"
    }
}
