package storage

import io.realm.k0_2

/**
 * Opens Realms on the configuration the application published at start (k0_2.t0). Each call
 * returns a new instance, which the caller must close.
 */
object RealmProvider {
    @JvmStatic
    fun getRealm(): k0_2 = k0_2.getDefaultInstance()

    @JvmStatic
    fun open(): k0_2 = getRealm()
}
