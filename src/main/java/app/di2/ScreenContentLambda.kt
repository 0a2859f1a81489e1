package app.di2

import app.ui.func.TernaryFunction

/**
 * Three-argument content lambdas for several screens, selected by [kind].
 */
class ScreenContentLambda(
    val arg0: Any?, val arg1: Any?, val arg2: Any?, val arg3: Any?,
    val kind: Int
) : TernaryFunction<Any?, Any?, Any?, Any?> {
    // The kind 3 and kind 5 constructors are in ScreenContentLambdaUnbuiltKinds.kt with their kinds.

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (kind) {
            // Kind 1 is in ScreenContentLambdaUnbuiltKinds.kt: no file constructs it.
            // No file constructs ScreenContentLambda: kinds 0, 3, 4 and the else branch (kind 5) are in
            // ScreenContentLambdaUnbuiltKinds.kt, kind 2 (a copy of Compose's text field cursor) in
            // ScreenContentLambdaLibraryCopies.kt.
            else -> throw NoWhenBranchMatchedException()
        }
    }
}