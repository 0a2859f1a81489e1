package app.account

import account.AccountState
import app.util2.AppUtils

/** True when an account is signed in; a missing state counts as not signed in. */
val AccountState?.isAssigned: Boolean
    get() = AppUtils.isAssigned(this)
