/*
 * Packs six unrelated two-argument bodies into one class. index picks the body, and captured is
 * cast to whatever that body needs. Index 0 is an accumulator/element step over
 * RequestPriorityContinuation, and index 1 compares visibility phases. The other indexes call into
 * Compose with the composer passed as p1. A captured value of the wrong type for the index fails
 * with ClassCastException.
 */
package util

import app.accessibility.ClipModifier
import androidx.compose.runtime.a1_2
import androidx.compose.runtime.n_2
import androidx.compose.runtime.s
import androidx.compose.runtime.t_2
import androidx.compose.ui.platform.ComposeView
import androidx.datastore.preferences.protobuf.j1_2
import t1.TransitionHolder
import t1.VisibilityPhase
import t4.ContentHost
import ui.window.AuthError
import ui.window.ContentLayout
import ui.window.InsetsAwareLayout

// Holds several lambda bodies; [index] selects which one runs.
class ComposeLambda(
    val captured: Any,
    val index: Int
) : (Any?, Any?) -> Any? {

    /**
     * The Int argument is discarded, and only content and index are kept.
     */
    constructor(content: ContentHost, ignored: Int, index: Int) : this(content, index)

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (index) {
            0 -> {
                val acc = p1 as RequestPriorityContinuation
                var element: RequestPriorityContinuation = p2 as Element
                val composer = captured as s
                // An Item is replaced by calling its factory with
                // EmptyRequestPriorityContinuation, the composer and 0, and the output passes
                // through ComposedModifier.resolve before then appends it. Other elements are
                // appended unchanged.
                if (element is Item) {
                    val factory = element.factory as (RequestPriorityContinuation, s, Int) -> RequestPriorityContinuation
                    element = ComposedModifier.resolve(
                        composer,
                        factory(EmptyRequestPriorityContinuation, composer, 0)
                    )
                }
                return acc.then(element)
            }
            1 -> {
                val from = p1 as VisibilityPhase
                val to = p2 as VisibilityPhase
                // This returns true only when both phases are PostExit and the captured holder's
                // transition is not running. Any other phase pair gives false.
                return from == VisibilityPhase.PostExit && to == VisibilityPhase.PostExit &&
                    !(captured as TransitionHolder).state.isRunning
            }
            2 -> {
                val composer = p1 as s
                val changed = (p2 as Number).toInt()
                // P receives bit 0 of changed and whether the low two bits differ from 2. For
                // example, changed = 2 gives 0 and false, and changed = 3 gives 1 and true.
                if (composer.P(changed and 1, (changed and 3) != 2)) {
                    (captured as ContentHost).a(0, composer)
                } else {
                    composer.S()
                }
                return Unit
            }
            3 -> {
                val composer = p1 as s
                (captured as ComposeView).a(t_2.M(1), composer)
                return Unit
            }
            4 -> {
                val composer = p1 as s
                val changed = (p2 as Number).toInt()
                if (composer.P(changed and 1, (changed and 3) != 2)) {
                    var remembered = composer.M()
                    // When M returns n_2.a, AuthError is used instead and passed to j0. Either
                    // way, the value is then cast to the one-argument function given to
                    // ClipModifier.configure.
                    if (remembered == n_2.a) {
                        remembered = AuthError
                        composer.j0(remembered)
                    }
                    val properties = remembered as (Any?) -> Unit
                    j1_2.m(
                        ClipModifier.configure(EmptyRequestPriorityContinuation, false, properties),
                        (captured as a1_2<*>).value as (Any?, Any?) -> Unit,
                        composer,
                        0
                    )
                } else {
                    composer.S()
                }
                return Unit
            }
            5 -> {
                val composer = p1 as s
                (captured as InsetsAwareLayout).a(t_2.M(1), composer)
                return Unit
            }
            else -> {
                // Any index other than 0 to 5, negatives included, runs this ContentLayout body.
                val composer = p1 as s
                (captured as ContentLayout).a(t_2.M(1), composer)
                return Unit
            }
        }
    }
}
