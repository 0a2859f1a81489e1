package com.google.android.material.textfield

import android.view.View
import app.ui.messagebubble.MessageBubblePopup
import bubble.MessageBubbleAction

/**
 * Click listeners selected by kind. Kind 7 is the tap on the main screen's message bubble: the
 * popup's action listener gets MESSAGE_BUBBLE and the bubble is dismissed. Kind 10 is the selfie intro's "start
 * camera" (SelfieActivity.startCamera).
 */
class a_2(val owner: Any?, val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            7 -> {
                val popup = owner as MessageBubblePopup
                popup.actionListener?.invoke(MessageBubbleAction.MESSAGE_BUBBLE)
                popup.dismiss()
            }
            // The selfie intro's "start camera" button.
            10 -> ((owner as androidx.fragment.app.Fragment).requireActivity() as net.dalnora.app.ui.selfie.SelfieActivity).startCamera()
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
