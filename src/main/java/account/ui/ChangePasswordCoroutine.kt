package account.ui

import kotlinx.coroutines.CoroutineScope
import outcome.Failure
import outcome.Success
import password.PasswordChanged
import password.RequestFailed
import password.WrongPassword

/**
 * The change-password request of [viewModel], launched in its scope once the three fields passed
 * the checks: the repository sends the passwords, and the outcome becomes the screen state.
 */
class ChangePasswordCoroutine(
    private val viewModel: PasswordViewModel,
    private val currentPassword: String,
    private val newPassword: String,
    private val repeatPassword: String,
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        val result = viewModel.repository.changeUserAccountPassword(currentPassword, newPassword, repeatPassword)
        // A refused current password shows under its field; any other failure opens the failure
        // dialog (RequestFailed).
        viewModel.mutableState.value = when (result) {
            is Success -> PasswordChanged.INSTANCE
            is Failure -> ErrorState(if (result.error == WrongPassword.INSTANCE) WrongPassword.INSTANCE else RequestFailed.INSTANCE)
        }
        return Unit
    }
}
