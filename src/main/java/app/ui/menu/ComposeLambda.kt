/*
 * Holds an integer kind and two captured values behind a two-argument function interface. The
 * secondary constructor takes the kind last and discards its third argument.
 */
package app.ui.menu

import android.content.Context
import androidx.compose.runtime.n_2
import androidx.appcompat.view.menu.MenuBuilder
import app.ui.func.BinaryFunction
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class ComposeLambda(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : BinaryFunction<Any?, Any?, Any?> {
    constructor(first: Any?, second: Any?, unused: Int, kind: Int) : this(kind, first, second)

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val companion = n_2.a
        val unit = Unit
        val secondArg = second
        val firstArg = first
        when (kind) {
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
