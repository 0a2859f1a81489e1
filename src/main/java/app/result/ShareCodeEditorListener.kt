/*
 * Handles the keyboard's send action on the share-code field. When the entered code has exactly
 * six characters, it drops focus, hides the keyboard and passes a ShareCodeSend event to the
 * view's onShareCodeUpdate callback.
 */
package app.result

import android.content.Context
import android.view.KeyEvent
import android.view.inputmethod.InputMethodManager
import android.widget.TextView

import net.dalnora.app.ui.sharecode.view.input.ShareCodeInputView

class ShareCodeEditorListener(
    val shareCodeView: ShareCodeInputView,
    val context: Context
) : TextView.OnEditorActionListener {

    override fun onEditorAction(
        view: TextView?,
        actionId: Int,
        event: KeyEvent?
    ): Boolean {
        val context = this.context
        val shareCodeInputView = shareCodeView
        // 4 is the "send" IME action.
        if (actionId != 4) {
            // Returning false leaves every other action to the default handling.
            return false
        }
        val code = shareCodeInputView.readInputCode()
        // A null, empty or wrong-length code is still consumed but sends nothing; for example
        // "12345" returns true without firing the callback.
        if (!(code == null || code.length == 0) && code.length == 6) {
            shareCodeInputView.clearFocus()
            // Errors while hiding the keyboard are swallowed, so the send below still happens.
            try {
                val inputMethodManager: InputMethodManager? =
                    context.getSystemService(InputMethodManager::class.java)
                val windowToken = shareCodeInputView.windowToken
                if (windowToken != null && inputMethodManager != null) {
                    inputMethodManager.hideSoftInputFromWindow(windowToken, 0)
                }
            } catch (e: Exception) {
                // ignore
            }
            val onShareCodeUpdate = shareCodeInputView.onShareCodeUpdate
            onShareCodeUpdate.invoke(ShareCodeSend(code))
        }
        return true
    }
}
