package factories

import androidx.compose.runtime.t_2

/**
 * Makes the initial value of a remembered state; kind picks which. Kinds 20, 21 and 22 (the
 * change-password fields) and 25 (the sign-up password field) make the "password shown" flag,
 * false at first, so a password starts hidden.
 */
class StateFactory(private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        20, 21, 22, 25 -> t_2.C(false)
        else -> null
    }
}
