package account.ui

import api.ApiResult
import api.ApiResultFailure
import api.ApiResultSuccess
import api.dto.ChangePasswordParameters
import api.dto.EventWrapperO0 as ChangePasswordRequest
import app.api.toDomainResult
import app.support.TaggedDispatcher
import io.ktor.client.request.put
import io.ktor.client.request.setBody
import kotlinx.coroutines.withContext
import l50.SessionStoreRepository
import n50.UserCommandsInteractor
import outcome.Failure
import outcome.Outcome
import password.RequestFailed
import password.WrongPassword

/**
 * PasswordViewModel's repository (kind 15: [TaggedDispatcher.target] the session store,
 * [TaggedDispatcher.payload] the user commands) sends the password change for the signed-in user:
 * the ChangePasswordRequest body ("change_password": current_password, password,
 * confirmed_password) as an update of the user, PUT "user/{id}" as the user commands' changeName
 * sends its UpdateUserRequest. Error code 42 (AuthErrors.INVALID_PASSWORD) gives WrongPassword,
 * any other failure RequestFailed; with no one signed in nothing is sent.
 */
suspend fun TaggedDispatcher.changeUserAccountPassword(
    currentPassword: String,
    newPassword: String,
    repeatPassword: String,
): Outcome {
    val session = (target as SessionStoreRepository).current() ?: return Failure(RequestFailed.INSTANCE)
    val commands = payload as UserCommandsInteractor
    val result: ApiResult = withContext(commands.dispatcher) {
        try {
            commands.api.status.getClient().put("user/" + session.userId.value) {
                setBody(ChangePasswordRequest(ChangePasswordParameters(currentPassword, newPassword, repeatPassword)))
            }
            ApiResultSuccess(Unit)
        } catch (e: Throwable) {
            ApiResultFailure(e)
        }
    }
    return toDomainResult(result, RequestFailed.INSTANCE, 42 to WrongPassword.INSTANCE)
}
