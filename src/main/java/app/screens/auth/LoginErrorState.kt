/*
 * Login view state that holds a validation error, printed as Error.
 */
package app.screens.auth

data class LoginErrorState(val error: ValidationResult) : LoginViewState {
    override fun toString(): String = "Error(error=$error)"
}
