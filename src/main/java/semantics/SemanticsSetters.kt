package semantics

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.role

/** Setters for semantics properties, called from the program's merged lambdas. */
object SemanticsSetters {

    /** Marks the node as having [role] for accessibility services. */
    fun setRole(receiver: SemanticsPropertyReceiver, role: Role) {
        receiver.role = role
    }
}
