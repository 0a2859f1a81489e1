/*
 * Runs one fixed progress animation on the view model, chosen by index: 0 moves to 0.05 over 10 s
 * (50 steps of 200 ms), 1 moves to 0.5 over 5 s, and any other index moves to 0.01 over 2 s.
 */
package firmwareupdate

import kotlin.time.Duration.Companion.seconds

class ProgressDelayCoroutine(private val index: Int, private val viewModel: FirmwareUpdateViewModel) {
    suspend fun delayAndAnimate() {
        when (index) {
            0 -> {
                val duration = 10.seconds
                viewModel.animateProgress(0.05f, duration)
            }
            1 -> {
                val duration = 5.seconds
                viewModel.animateProgress(0.5f, duration)
            }
            else -> {
                val duration = 2.seconds
                viewModel.animateProgress(0.01f, duration)
            }
        }
    }
}
