package accountsettings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.m0_2
import androidx.lifecycle.n0_2
import androidx.lifecycle.viewModelScope
import app.dalnora.actions.TrackerRequestFactory as NetworkConfig
import app.dalnora.ui3.DalnoraCallbackAdapter as DependencyHolder
import app.holder.ObjectHolder as UserRepository
import app.holder2.TaggedHolder as AccountDataSource
import kotlinx.coroutines.launch
import l50.SessionStoreRepository
import n50.UserCommandsInteractor
import net.dalnora.app.R

class AccountSettingsViewModel(
    val dependencies: DependencyHolder,
    val userRepository: UserRepository,
    val dataSource: AccountDataSource,
    val networkConfig: NetworkConfig
) : ViewModel() {

    /** ObjectHolder kind 13 holds the session store (first) and the user commands (second). */
    val sessionStore: SessionStoreRepository get() = userRepository.first as SessionStoreRepository
    val userCommands: UserCommandsInteractor get() = userRepository.second as UserCommandsInteractor

    val accountLiveData: n0_2<Account> = n0_2()
    /**
     * Same object as accountLiveData, so updates are seen through either name.
     */
    val accountLiveDataAlias: n0_2<Account> = accountLiveData
    val deleteAccountState: m0_2<Boolean> = m0_2(1)

    /** isLoading is true while a name change or an account deletion is being sent. */
    val viewState: n0_2<AccountViewState> = n0_2(AccountViewState(false))
    /** One-shot snackbar messages (string resources). */
    val viewEvent: m0_2<Int> = m0_2(1)

    init {
        // The account loads when the view model is created, so observers get a value without an
        // explicit call.
        viewModelScope.launch { loadAccount() }
    }

    /**
     * Checks whether any account is stored.
     */
    suspend fun hasAnyAccount(): Boolean = sessionStore.current() != null

    /** Sends the new name; the account is published again once the server accepted it. */
    fun changeName(name: String) {
        val userId = sessionStore.current()?.userId ?: return
        viewState.k(AccountViewState(true))
        viewModelScope.launch {
            if (userCommands.changeName(userId, name.trim())) {
                accountLiveData.d()?.let { accountLiveData.k(it.copy(displayName = name.trim())) }
            } else {
                viewEvent.k(R.string.ActionSheet_FailedNetworkMessage)
            }
            viewState.k(AccountViewState(false))
        }
    }

    /** Requests the account deletion; a success logs the user out. */
    fun deleteAccount() {
        viewState.k(AccountViewState(true))
        viewModelScope.launch {
            requestDeleteAccount()
            viewState.k(AccountViewState(false))
            if (deleteAccountState.d() == true) {
                sessionStore.clear()
            } else {
                viewEvent.k(R.string.ActionSheet_FailedNetworkMessage)
            }
        }
    }
}
