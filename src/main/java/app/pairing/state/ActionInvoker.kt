package app.pairing.state

import androidx.navigation.NavController
import androidx.navigation.NavHostController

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
        // Modes 0–2 cast X to NavController, and mode 8 navigates to StartRoute. Every other mode,
        // including 3–7, casts X to NavHostController.
        when (mode) {
            0, 1, 2 -> (X as NavController).popBackStack()
            else -> (X as NavHostController).popBackStack()
        }
    }
}
