@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.json

import app.destination.Analytics
import app.destination.AuthenticationProviderPicker
import app.destination.CreateAccount
import app.destination.LogIn
import app.destination.ResetPassword
import kotlinx.serialization.internal.ObjectSerializer

/**
 * Lazy provider chosen by [kind]: kinds 5 and 7 are the defaults of the theme's button colors and
 * typography composition locals, which exist only where the theme provides them; kinds 12 to 17
 * build the serializers of the authentication steps (objects with no fields).
 */
class ProviderLambda(private val kind: Int) : () -> Any? {

    override fun invoke(): Any? = when (kind) {
        5 -> throw IllegalStateException("No button colors provided")
        7 -> throw IllegalStateException("No typography provided")
        12 -> ObjectSerializer("$AUTH_ROUTE.Analytics", Analytics.INSTANCE, arrayOf())
        13 -> ObjectSerializer("$AUTH_ROUTE.AuthenticationProviderPicker", AuthenticationProviderPicker.INSTANCE, arrayOf())
        15 -> ObjectSerializer("$AUTH_ROUTE.CreateAccount", CreateAccount.INSTANCE, arrayOf())
        16 -> ObjectSerializer("$AUTH_ROUTE.LogIn", LogIn.INSTANCE, arrayOf())
        17 -> ObjectSerializer("$AUTH_ROUTE.ResetPassword", ResetPassword.INSTANCE, arrayOf())
        else -> throw IllegalArgumentException("No provider for kind $kind")
    }

    private companion object {
        const val AUTH_ROUTE = "net.dalnora.app.ui.onboarding.AuthenticationSubprocessRoute"
    }
}
