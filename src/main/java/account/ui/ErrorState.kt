/*
 * Password screen state carrying the failed ValidationResult, printed as Error(error=...).
 */
package account.ui

data class ErrorState(val error: ValidationResult) : PasswordState {
    override fun toString(): String = "Error(error=$error)"
}
