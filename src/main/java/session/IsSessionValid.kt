package session

import account.AccountState
import app.util2.AppUtils
import javax.inject.Inject
import kotlinx.coroutines.flow.StateFlow

/**
 * Tells whether the user has a valid session, that is whether an account is signed in.
 */
class IsSessionValid @Inject constructor(private val accountStates: StateFlow<AccountState>) {

    /** The current account state. */
    val accountState: AccountState
        get() = accountStates.value

    operator fun invoke(): Boolean = AppUtils.isAssigned(accountStates.value)
}
