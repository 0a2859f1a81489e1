package app.events

import androidx.compose.runtime.a1_2

/**
 * Each call suspends while collecting source.flow into a new collector built with an empty
 * ArrayList, holder and kind.
 */
internal class CollectFilesTask(
    private val kind: Int,
    private val source: EventChannelHolder,
    private val holder: a1_2
) {
    suspend operator fun invoke() {
        // A kind other than 0 or 1 throws NoWhenBranchMatchedException without collecting.
        when (kind) {
            0 -> source.flow.collect(ListSubscriptionCollector(ArrayList<Any?>(), holder, 0))
            1 -> source.flow.collect(ListSubscriptionCollector(ArrayList<Any?>(), holder, 1))
            else -> throw NoWhenBranchMatchedException()
        }
    }

}
