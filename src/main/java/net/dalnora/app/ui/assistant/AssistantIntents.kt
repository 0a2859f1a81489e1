/*
 * Builds the intent that opens AssistantActivity for the connection assistant with no network
 * request, using the extra keys that AssistantExtraProvider reads.
 */
package net.dalnora.app.ui.assistant

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import net.dalnora.app.ui.assistant.AssistantActivity.AssistantType

object AssistantIntents {

    @JvmStatic
    fun createIntent(context: Context): Intent {
        return Intent(context, AssistantActivity::class.java).apply {
            putExtra("extra_assistant_type", AssistantType.CONNECTION as Parcelable)
            putExtra("extra_request_network", false)
        }

    }
}
