package roles

import androidx.compose.ui.semantics.Role

/** The accessibility roles the program's clickable elements announce. */
object Roles {
    val button: Role = Role.Button

    val checkbox: Role = Role.Checkbox
}
