/*
 * Supplies one intent extra of the hosting AssistantActivity on demand. It returns either the
 * assistant type, which defaults to CONNECTION when absent, or the request-network flag, which
 * defaults to false.
 */
package net.dalnora.app.ui.assistant

import app.ui.func.ThunkFunction
import net.dalnora.app.ui.assistant.AssistantActivity.AssistantType
import extras.IntentExtras

class AssistantExtraProvider(private val activity: AssistantActivity,
                             private val extraId: Int) : ThunkFunction<Any?> {
    override fun invoke(): Any? {
        return when (extraId) {
            EXTRA_ASSISTANT_TYPE -> {
                val intent = activity.intent
                IntentExtras.getParcelable(intent, "extra_assistant_type",
                        AssistantType::class.java) ?: AssistantType.CONNECTION
            }
            else -> {
                val intent = activity.intent
                intent.getBooleanExtra("extra_request_network", false)
            }
        }
    }

    companion object {
        const val EXTRA_ASSISTANT_TYPE = 0
        const val EXTRA_REQUEST_NETWORK = 1
    }
}
