package accountsettings

import accountdata.AccountDataSource
import androidx.lifecycle.ViewModel
import androidx.lifecycle.m0_2
import androidx.lifecycle.n0_2
import androidx.lifecycle.viewModelScope
import config.NetworkConfig
import holders.DependencyHolder
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import app.repository.UserRepository

class AccountSettingsViewModel(
    val dependencies: DependencyHolder,
    val userRepository: UserRepository,
    val dataSource: AccountDataSource,
    val networkConfig: NetworkConfig
) : ViewModel() {

    val accountLiveData: n0_2<Account> = n0_2()
    /**
     * Same object as accountLiveData, so updates are seen through either name.
     */
    val accountLiveDataAlias: n0_2<Account> = accountLiveData
    val deleteAccountState: m0_2<Boolean> = m0_2(1)

    init {
        // The account loads when the view model is created, so observers get a value without an
        // explicit call.
        viewModelScope.launch { loadAccount() }
    }

    /**
     * Checks whether any account is stored.
     */
    suspend fun hasAnyAccount(): Boolean = networkConfig.store.accounts.first().isNotEmpty()
}
