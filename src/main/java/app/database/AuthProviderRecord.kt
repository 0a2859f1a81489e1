package app.database

import io.realm.i1_2

/**
 * Stored sign-in provider of a user (DbAuthProvider); type is "dalnora", "google", "facebook"
 * or another provider's name.
 */
open class AuthProviderRecord : i1_2() {
    var id: Long = 0L
    var userId: Long = 0L
    var type: String = ""
    var email: String = ""
}
