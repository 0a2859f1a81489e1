package app.model4

import android.content.Context
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.AnimatedContentTransitionScope.SlideDirection
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.PopUpToBuilder
import app.accessibility.AccessibilityProperties
import app.accessibility.AccessibilityUtils
import app.actions.ActionLabels
import app.async2.BoundaryFinder
import app.async2.ContentResolverWrapper
import app.async2.OrientationValue
import app.destination.AuthenticationSubprocess
import app.destination.ConnectivitySubprocess
import app.destination.SearchForDalnora
import app.destination.UseWithoutExtraFeaturesSubprocess
import app.misc.TextLayoutResultWrapper
import app.navigation.hasAnyRoute
import text.classification.h0_2

/**
 * Several single-argument lambdas sharing one class; [id] selects the one that runs.
 */
internal class NavigationRouteLambda(val id: Int) : (Any?) -> Any? {
    /**
     * Each argument is cast to the type its id expects, so a mismatched argument throws
     * ClassCastException. Any id above 28 falls to the link-style branch.
     */
    override fun invoke(o: Any?): Any? {
        return when (id) {
            0 -> (o as AnimatedContentTransitionScope<*>).slideOutOfContainer(SlideDirection.Left, tween())
            1 -> (o as AnimatedContentTransitionScope<*>).slideIntoContainer(SlideDirection.Right, tween())
            2 -> (o as AnimatedContentTransitionScope<*>).slideOutOfContainer(SlideDirection.Right, tween())
            3 -> {
                (o as NavOptionsBuilder).launchSingleTop = true
                Unit
            }
            4 -> {
                (o as NavOptionsBuilder).launchSingleTop = true
                Unit
            }
            5 -> {
                // Only checks the type. The options builder is left at its defaults.
                o as NavOptionsBuilder
                Unit
            }
            6 -> {
                (o as PopUpToBuilder).inclusive = true
                Unit
            }
            7 -> {
                (o as PopUpToBuilder).inclusive = true
                Unit
            }
            8 -> {
                (o as NavOptionsBuilder).launchSingleTop = true
                Unit
            }
            9 -> {
                (o as NavOptionsBuilder).popUpTo<SearchForDalnora> { inclusive = true }
                Unit
            }
            10 -> {
                // Entering from one of the subprocess routes fades in after a 100 ms delay, where
                // other entries slide in from the left.
                val scope = o as AnimatedContentTransitionScope<*>
                // Subprocess screens fade in instead of sliding.
                if (hasAnyRoute(
                        (scope.initialState as NavBackStackEntry).destination,
                        AuthenticationSubprocess::class,
                        ConnectivitySubprocess::class,
                        UseWithoutExtraFeaturesSubprocess::class
                    )
                ) {
                    fadeIn(tween(delayMillis = 100))
                } else {
                    scope.slideIntoContainer(SlideDirection.Left, tween())
                }
            }
            11 -> {
                // This checks the target rather than the initial state: leaving toward a
                // subprocess route fades out.
                val scope = o as AnimatedContentTransitionScope<*>
                if (hasAnyRoute(
                        (scope.targetState as NavBackStackEntry).destination,
                        AuthenticationSubprocess::class,
                        ConnectivitySubprocess::class,
                        UseWithoutExtraFeaturesSubprocess::class
                    )
                ) {
                    fadeOut(tween())
                } else {
                    scope.slideOutOfContainer(SlideDirection.Left, tween())
                }
            }
            12 -> {
                // Same subprocess check as id 10 but without the delay, for the reverse direction.
                val scope = o as AnimatedContentTransitionScope<*>
                if (hasAnyRoute(
                        (scope.initialState as NavBackStackEntry).destination,
                        AuthenticationSubprocess::class,
                        ConnectivitySubprocess::class,
                        UseWithoutExtraFeaturesSubprocess::class
                    )
                ) {
                    fadeIn(tween())
                } else {
                    scope.slideIntoContainer(SlideDirection.Right, tween())
                }
            }
            13 -> (o as AnimatedContentTransitionScope<*>).slideOutOfContainer(SlideDirection.Right, tween())
            14 -> {
                (o as NavOptionsBuilder).popUpTo<SearchForDalnora> { inclusive = true }
                Unit
            }
            15 -> {
                (o as NavOptionsBuilder).popUpTo<ConnectivitySubprocess> { inclusive = true }
                Unit
            }
            16 -> {
                (o as NavOptionsBuilder).popUpTo<ConnectivitySubprocess> { inclusive = true }
                Unit
            }
            17 -> {
                (o as NavOptionsBuilder).launchSingleTop = true
                Unit
            }
            18 -> {
                // Applies the default action label to the accessibility properties.
                AccessibilityUtils.setAction(o as AccessibilityProperties, ActionLabels.DEFAULT)
                Unit
            }
            // Wraps the content resolver of the given Context.
            19 -> ContentResolverWrapper((o as Context).contentResolver)
            20 -> {
                // Only checks the argument type and returns Unit.
                o as TextLayoutResultWrapper
                Unit
            }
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
            else -> {
                val range = o as AnnotatedString.Range<*>
                val annotation = range.item
                if (annotation is LinkAnnotation) {
                    val styles = annotation.styles
                    // Only links with at least one style of their own get an extra span.
                    if (styles != null &&
                        (styles.style != null ||
                                styles.focusedStyle != null ||
                                styles.hoveredStyle != null ||
                                styles.pressedStyle != null)
                    ) {
                        // When only the focused, hovered or pressed styles are set, an empty
                        // SpanStyle is added over the same range.
                        val linkStyle = (range.item as LinkAnnotation).styles?.style ?: SpanStyle()
                        val start = range.start
                        val end = range.end
                        return listOf(
                            range,
                            AnnotatedString.Range(linkStyle, start, end)
                        )
                    }
                }
                // Non-link items, and links without styles, pass through unchanged as a
                // single-element list.
                listOf(range)
            }
        }
    }
}
