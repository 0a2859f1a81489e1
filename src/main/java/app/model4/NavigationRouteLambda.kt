/*
 * Supplies, from one class, callbacks for navigation and text. These are enter and exit
 * transitions for animated screens, NavOptionsBuilder and PopUpToBuilder settings, and a transform
 * on annotated-string ranges that styles links. Each instance fixes its behaviour at construction
 * through id, and invoke dispatches on it with a when, so different ids can run identical code.
 */
package app.model4

import android.content.Context
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.AnimatedContentTransitionScope.SlideDirection
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.PopUpToBuilder
import app.destination.AuthenticationSubprocess
import app.destination.ConnectivitySubprocess
import app.destination.SearchForDevice as SearchForDalnora
import app.destination.UseWithoutExtraFeaturesSubprocess
import app.misc.TextLayoutResultWrapper
import app.exec.ComposeHelpers
import app.exec.matchesAnyType

/**
 * Several single-argument lambdas sharing one class; [id] selects the one that runs.
 */
internal class NavigationRouteLambda(val id: Int) : (Any?) -> Any? {
    /**
     * Each argument is cast to the type its id expects, so a mismatched argument throws
     * ClassCastException. Any other id (18, 19, 21 and up) falls to the link-style branch.
     */
    override fun invoke(o: Any?): Any? {
        // Branches return an animation spec, Unit for builder settings, or a list of ranges.
        // Callers get Any? and must cast the result to what they expect.
        return when (id) {
            // Ids 0 to 2 and 13 are fixed slides with default tween timing. Left moves content
            // toward the left edge and Right toward the right.
            0 -> (o as AnimatedContentTransitionScope<*>).slideOutOfContainer(SlideDirection.Left, tween())
            1 -> (o as AnimatedContentTransitionScope<*>).slideIntoContainer(SlideDirection.Right, tween())
            2 -> (o as AnimatedContentTransitionScope<*>).slideOutOfContainer(SlideDirection.Right, tween())
            // launchSingleTop stops a second copy of the destination from being pushed when it is
            // already on top.
            3 -> {
                (o as NavOptionsBuilder).launchSingleTop = true
                Unit
            }
            4 -> {
                (o as NavOptionsBuilder).launchSingleTop = true
                Unit
            }
            5 -> {
                o as NavOptionsBuilder
                Unit
            }
            // inclusive also pops the popUpTo target itself, not just the entries above it.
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
            // Clears the back stack down to and including the SearchForDalnora entry, so Back
            // cannot return to the search screen.
            9 -> {
                (o as NavOptionsBuilder).popUpTo<SearchForDalnora> { inclusive = true }
                Unit
            }
            // Ids 10 to 12 choose per transition. 10 and 12 look at initialState, the screen being
            // left, and 11 looks at targetState, the screen being entered. A match against the
            // three subprocess classes turns the slide into a fade.
            10 -> {
                val scope = o as AnimatedContentTransitionScope<*>
                // Subprocess screens fade in instead of sliding.
                if (ComposeHelpers.matchesAnyType(
                        (scope.initialState as NavBackStackEntry).destination,
                        AuthenticationSubprocess::class,
                        ConnectivitySubprocess::class,
                        UseWithoutExtraFeaturesSubprocess::class
                    )
                ) {
                    // Starts the fade 100 ms after the transition begins, while the fallback slide
                    // has no delay.
                    fadeIn(tween(delayMillis = 100))
                } else {
                    scope.slideIntoContainer(SlideDirection.Left, tween())
                }
            }
            11 -> {
                val scope = o as AnimatedContentTransitionScope<*>
                if (ComposeHelpers.matchesAnyType(
                        (scope.targetState as NavBackStackEntry).destination,
                        AuthenticationSubprocess::class,
                        ConnectivitySubprocess::class,
                        UseWithoutExtraFeaturesSubprocess::class
                    )
                ) {
                    // Mirrors 10 for exits: leaving for a subprocess fades out, and any other
                    // target slides left.
                    fadeOut(tween())
                } else {
                    scope.slideOutOfContainer(SlideDirection.Left, tween())
                }
            }
            12 -> {
                val scope = o as AnimatedContentTransitionScope<*>
                if (ComposeHelpers.matchesAnyType(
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
            // Ids 15 and 16 both clear back through the ConnectivitySubprocess entry, including
            // it.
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
            20 -> {
                o as TextLayoutResultWrapper
                Unit
            }
            else -> {
                val range = o as AnnotatedString.Range<*>
                val annotation = range.item
                if (annotation is LinkAnnotation) {
                    val styles = annotation.styles
                    // Only a LinkAnnotation with at least one of its four styles set gets an extra
                    // range. Plain links and other annotations come back alone in a one-element
                    // list.
                    if (styles != null &&
                        (styles.style != null ||
                                styles.focusedStyle != null ||
                                styles.hoveredStyle != null ||
                                styles.pressedStyle != null)
                    ) {
                        // When only focused, hovered or pressed styles are set, style is null and
                        // an empty SpanStyle is used. Example: a link over 4..10 with just a
                        // pressed style yields [range, Range(SpanStyle(), 4, 10)].
                        val linkStyle = (range.item as LinkAnnotation).styles?.style ?: SpanStyle()
                        val start = range.start
                        val end = range.end
                        return listOf(
                            range,
                            AnnotatedString.Range(linkStyle, start, end)
                        )
                    }
                }
                listOf(range)
            }
        }
    }
}
