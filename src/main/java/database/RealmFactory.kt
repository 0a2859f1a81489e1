package database

import io.realm.k0_2
import javax.inject.Inject
import storage.RealmProvider

/** Hands out Realms on the application's configuration; each one must be closed by its user. */
open class RealmFactory @Inject constructor() {
    open fun getRealm(): k0_2 = RealmProvider.getRealm()

    fun openRealm(): k0_2 = getRealm()

    companion object {
        fun getRealm(): k0_2 = RealmProvider.getRealm()
    }
}
