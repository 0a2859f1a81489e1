// Copies of library internals that no code of the program calls, moved out of NavigationRouteLambda; left out of the build.
// Moved unchanged from app/model4/NavigationRouteLambda.kt (branches of `when (id)` in NavigationRouteLambda.invoke):
// ids 18 and 19 (Compose semantics default action label, a content-resolver wrapper) and ids 21-28 (Compose
// foundation text-field selection steps on its internal state h0_2/i5.e_2, and the Orientation saver's restore).
// No file constructs NavigationRouteLambda with these ids (callers build 4, 6, 7, 9 and 17).

package app.model4

import android.content.Context
import androidx.compose.foundation.gestures.Orientation
import app.accessibility.AccessibilityProperties
import app.accessibility.AccessibilityUtils
import app.actions.ActionLabels
import app.async2.BoundaryFinder
import app.async2.ContentResolverWrapper
import app.async2.OrientationValue
import text.classification.h0_2

internal object NavigationRouteLambdaLibraryCopies {
    fun invoke(id: Int, o: Any?): Any? {
        return when (id) {
            18 -> {
                // Applies the default action label to the accessibility properties.
                AccessibilityUtils.setAction(o as AccessibilityProperties, ActionLabels.DEFAULT)
                Unit
            }
            // Wraps the content resolver of the given Context.
            19 -> ContentResolverWrapper((o as Context).contentResolver)
            21 -> {
                o as i5.x_2
                Unit
            }
            22 -> {
                val state = o as h0_2
                val text = state.g.Y
                // The lower 32 bits of the packed selection hold its end offset.
                val end = (state.f and 0xFFFFFFFFL).toInt()
                // At offset 0 there is nothing before the cursor, so the result is null.
                val startOffset = if (end > 0) {
                    val iterator = BoundaryFinder.boundaryIteratorOrNull()
                    // With no boundary iterator, the step falls back to one code point back. In
                    // "a😀" with end 3 this gives 1, so the first value is 2 because the surrogate
                    // pair is counted whole.
                    if (iterator == null) {
                        if (end > 0) {
                            Character.offsetByCodePoints(text, end, -1)
                        } else {
                            -1
                        }
                    } else {
                        // A negative boundary from the iterator also falls back to one code point
                        // back.
                        var startOffsetOfPrevious = iterator.previousBoundary(text, end - 1)
                        if (startOffsetOfPrevious < 0) {
                            startOffsetOfPrevious = if (end > 0) {
                                Character.offsetByCodePoints(text, end, -1)
                            } else {
                                -1
                            }
                        }
                        startOffsetOfPrevious
                    }
                } else {
                    -1
                }

                if (startOffset != -1) {
                    // The backward distance goes first and the second value is 0. For example, end
                    // 5 with a boundary at 3 gives (2, 0).
                    i5.e_2((state.f and 0xFFFFFFFFL).toInt() - startOffset, 0)
                } else {
                    null
                }
            }
            23 -> {
                val state = o as h0_2
                val text = state.g.Y
                // -1 from findFollowingBreak means no later break, and the result is null.
                val startOffsetOfNext = BoundaryFinder.findFollowingBreak((state.f and 0xFFFFFFFFL).toInt(), text)
                if (startOffsetOfNext != -1) {
                    // The forward distance goes second. For example, end 4 with the next break at
                    // 7 gives (0, 3).
                    i5.e_2(0, startOffsetOfNext - (state.f and 0xFFFFFFFFL).toInt())
                } else {
                    null
                }
            }
            24 -> {
                val state = o as h0_2
                // A null offset yields null instead of a zero-length pair.
                val previousWordOffset = state.e()
                if (previousWordOffset != null) {
                    // The end offset minus the found offset gives the backward distance in the
                    // first slot.
                    i5.e_2((state.f and 0xFFFFFFFFL).toInt() - previousWordOffset.toInt(), 0)
                } else {
                    null
                }
            }
            25 -> {
                val state = o as h0_2
                // A null offset yields null.
                val nextWordOffset = state.d()
                if (nextWordOffset != null) {
                    // The found offset minus the end offset gives the forward distance in the
                    // second slot.
                    i5.e_2(0, nextWordOffset.toInt() - (state.f and 0xFFFFFFFFL).toInt())
                } else {
                    null
                }
            }
            26 -> {
                val state = o as h0_2
                // A null offset yields null; the distance goes first, as in id 24.
                val lineStartOffset = state.c()
                if (lineStartOffset != null) {
                    i5.e_2((state.f and 0xFFFFFFFFL).toInt() - lineStartOffset.toInt(), 0)
                } else {
                    null
                }
            }
            27 -> {
                val state = o as h0_2
                // A null offset yields null; the distance goes second, as in id 25.
                val lineEndOffset = state.b()
                if (lineEndOffset != null) {
                    i5.e_2(0, lineEndOffset.toInt() - (state.f and 0xFFFFFFFFL).toInt())
                } else {
                    null
                }
            }
            28 -> {
                // Index 0 must hold the Float and index 1 the Boolean (true means Vertical). Any
                // other layout throws on restore.
                val restored = o as List<*>
                OrientationValue(
                    if (restored[1] as Boolean) Orientation.Vertical else Orientation.Horizontal,
                    restored[0] as Float
                )
            }
            else -> null
        }
    }
}
