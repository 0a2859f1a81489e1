package net.dalnora.app.ui.assistant

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

object AssistantCoroutine {

    // SOURCE_PERSONALIZATION polls once; CONTINUOUS_RENDERING renders once and then polls
    // every time the activity reaches the resumed state.
    @JvmStatic
    suspend fun start(activity: AssistantActivity, id: Int) {
        // An id other than 0 or 1 does nothing.
        when (id) {
            SOURCE_PERSONALIZATION -> activity.pollUnrestrictedBattery()
            CONTINUOUS_RENDERING   -> {
                activity.renderAssistantState()
                // repeatOnLifecycle suspends until the lifecycle is destroyed, so this call does
                // not return while the activity lives. The block re-polls on each resume and is
                // cancelled when the activity drops below RESUMED.
                activity.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                    activity.pollUnrestrictedBattery()
                }
            }
        }
    }

    const val CONTINUOUS_RENDERING = 1
    const val SOURCE_PERSONALIZATION = 0
}
