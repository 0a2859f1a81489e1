package app.pairing.state

import f8.e0_2
import f8.q_2
import navbuilders.NavBuilderLambda
import routelambdas.RouteOptionsLambda
import routes.StartRoute

// Bound zero-argument callable; mode selects which target is invoked on the receiver.
class ActionInvoker(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    private val mode: Int,
) : kotlin.jvm.internal.a_2(arity, flags, owner, receiver, name, signature), () -> Unit {
    override fun invoke() {
        // Modes 0–2 cast X to q_2, and mode 8 navigates to StartRoute. Every other mode, including
        // 3–7, casts X to e0_2.
        when (mode) {
            0, 1, 2 -> (X as q_2).g()
            8 -> {
                // e0_2 is assigned to q_2 here, so it must remain a subtype.
                val navigator: q_2 = X as e0_2
                val options = RouteOptionsLambda(17)
                val route = StartRoute
                navigator.d(NavBuilderLambda(27, options), route)
            }
            else -> (X as e0_2).g()
        }
    }
}
