package autocomplete

import android.text.Editable
import android.text.TextWatcher
import net.dalnora.app.ui.feedback.SendFeedbackActivity

/**
 * Follows the message of the feedback screen (kind 2): Send is enabled only while the message is
 * not blank.
 */
class MessageTextWatcher(private val activity: SendFeedbackActivity, private val kind: Int) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        activity.isMessageEmpty = s?.toString().orEmpty().trim().isEmpty()
        activity.binding.sendButton.isEnabled = !activity.isMessageEmpty
    }
}
