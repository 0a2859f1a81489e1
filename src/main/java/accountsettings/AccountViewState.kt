package accountsettings

/** What the account settings screen shows besides the account: whether a request is running. */
data class AccountViewState(val isLoading: Boolean)
