package insets

import app.async2.PaddingInsetsLambda
import app.ui.func.TernaryFunction

/**
 * Insets listener for views at the top edge, such as toolbars: the top padding becomes the initial
 * top padding plus the status bar height. Used with attachInsetsListener.
 */
val paddingWindowInsets: TernaryFunction<Any?, Any?, Any?, Any?> = PaddingInsetsLambda(1)

/**
 * Insets listener for views that reach the bottom edge: the bottom padding becomes the initial
 * bottom padding plus the navigation bar height.
 */
val paddingNavigationWindowInsets: TernaryFunction<Any?, Any?, Any?, Any?> = PaddingInsetsLambda(2)

/**
 * Insets listener for the last section of a settings screen: like [paddingNavigationWindowInsets],
 * it keeps the section clear of the system bar at the bottom edge.
 */
val paddingStatusWindowInsets: TernaryFunction<Any?, Any?, Any?, Any?> = PaddingInsetsLambda(2)
