/*
 * Links a row of single-character share code fields: each watcher knows its focused field and
 * optional neighbours, moves focus forward when a character lands and back when backspace empties
 * an already empty field. Key handling writes into the field, text changes drive focus moves and
 * notify changeListener, and pendingClear carries state between them.
 */
package app.result

import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import app.ui.func.ThunkFunction

class ShareCodeInputWatcher(
    val previousField: EditText?,
    val focused: EditText,
    val nextField: EditText?,
    onShareCodeInputChange: ThunkFunction<Any?>
) : TextWatcher, View.OnKeyListener {

    /**
     * While true, the next empty text change sends focus to previousField. Example: the field
     * holds 7, backspace clears it and this flag turns true; a second backspace finds the field
     * blank and clears previousField.
     */
    var pendingClear = false
    val changeListener: ThunkFunction<Any?> = onShareCodeInputChange

    init {
        // Only the key listener is attached here; the text watcher must be registered on the field
        // separately for afterTextChanged to run.
        focused.setOnKeyListener(this)
    }

    override fun afterTextChanged(p0: Editable?) {
        if (p0.isNullOrEmpty()) {
            // if backspace deleted current field's value, shift cursor to previous
            if (previousField != null && pendingClear) {
                pendingClear = false
                previousField.requestFocus()
            } else { //otherwise skip empty char and force cursor to stay in the field
                pendingClear = true;
                focused.isSelected = false
                focused.isCursorVisible = true
            }
        } else {
            // if user inserts char shift cursor to next field, if any
            pendingClear = false
            nextField?.requestFocus()
        }
        changeListener.invoke()
    }

    override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_DOWN) {
            when (event.keyCode) {
                KeyEvent.KEYCODE_DEL -> //trigger watcher
                    if (focused.text.isNotBlank()) {
                        focused.text.clear()
                    } else
                        previousField?.apply {
                            this.text.clear()
                            requestFocus()
                        }
                else ->
                    if (focused.text.isNullOrEmpty() && event.displayLabel != '\u0000') {
                        focused.setText(event.displayLabel.toString())
                        focused.isSelected = true
                        focused.isCursorVisible = false
                    }
            }
        }

        // Returning false leaves the event unconsumed, so default key handling still runs.
        return false
    }

    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
        // IGNORED
    }

    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
        // IGNORED
    }
}
