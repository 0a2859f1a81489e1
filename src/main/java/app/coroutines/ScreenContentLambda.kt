package app.coroutines

import app.network2.showNetworkScreen
import app.ui.func.ThunkFunction

/**
 * Several lambdas merged into one class; [kind] selects which body [invoke] runs.
 */
@Suppress("UNCHECKED_CAST")
class ScreenContentLambda(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val kind: Int
) : Function2<Any?, Any?, Any?> {

    // The fourth argument is not used; the fifth selects the body.
    constructor(first: Any?, second: Any?, third: Any?, marker: Int, kind: Int) : this(first, second, third, kind)

    /**
     * Each kind casts first, second, third and the call arguments to fixed types, so a kind paired
     * with values of other types fails with ClassCastException. Kinds 0, 8 and 24 use composer as
     * a plain value. Only 18, 21, 24 and 27 read flags.
     */
    override fun invoke(composer: Any?, flags: Any?): Any? {
        // This is compared by identity: each cached slot below is built and stored with j0 only
        // when the value from M() is this exact object.
        val empty: androidx.compose.runtime.h_2 = androidx.compose.runtime.n_2.a
        return when (kind) {
            22 -> {
                val onFirst = first as Function0<Unit>
                val onSecond = second as Function0<Unit>
                val onThird = third as Function0<Unit>
                val composerImpl = composer as androidx.compose.runtime.s
                showNetworkScreen(onFirst as ThunkFunction<Any?>, onSecond as ThunkFunction<Any?>, onThird as ThunkFunction<Any?>, composerImpl, androidx.compose.runtime.t_2.M(1))
                Unit
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
