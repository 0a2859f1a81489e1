/*
 * Records, over successive regex matches, the first match's start index and the index just past
 * the latest match in shared Ref.IntRef holders, yielding an empty string per match.
 */
package app.core

import kotlin.jvm.internal.Ref

internal class FirstIndexTracker(
    private val firstIndex: Ref.IntRef,
    private val previousEnd: Ref.IntRef,
    private val type: Int,
) : (MatchResult) -> CharSequence {

    override fun invoke(input: MatchResult): CharSequence {
        when (type) {
            0 -> {
                // firstIndex is written only while it is still -1, so it keeps the first match's
                // start; a match covering 3..5 then sets previousEnd to 6.
                if (firstIndex.element == -1) {
                    firstIndex.element = input.range.first
                }

                val start = input.range.last + 1
                previousEnd.element = start
            }

            else -> {
                if (firstIndex.element == -1) {
                    firstIndex.element = input.range.first
                }

                val start = input.range.last + 1
                previousEnd.element = start
            }

        }
        return ""
    }
}
