package textinput

import com.google.android.material.datepicker.v_2

/**
 * One change to a text field's editing buffer. A batch of commands is applied in list order, each
 * directly changing the buffer.
 */
interface EditCommand {
    fun applyTo(v: v_2)
}
