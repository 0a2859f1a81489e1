package insets

import app.async2.PaddingInsetsLambda
import app.ui.func.TernaryFunction

/**
 * Insets listener for views at the bottom edge of the screen: sets the view's bottom padding to
 * its initial bottom padding plus the navigation bar height, so it stays above the navigation bar.
 * Used with attachInsetsListener.
 */
val pushBottomEdge: TernaryFunction<Any?, Any?, Any?, Any?> = PaddingInsetsLambda(2)
