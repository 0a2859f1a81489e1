package app.remote

import account.AccountState
import kotlinx.coroutines.flow.StateFlow

/**
 * Whether an account is signed in on this phone, as the session layer reports it; [value] is the
 * current state. The keep-alive starter starts the service only while it is assigned, and the
 * widgets read it to tell the signed-out state.
 */
class DalnoraRemoteSource(val state: StateFlow<AccountState>) {

    val value: AccountState
        get() = state.value
}
