package auth

import app.session.SessionStore

/** Sign-in state checks. */
object Authentication {

    /**
     * True when a user is signed in: there is a stored session and it belongs to a user (a
     * positive user id, as the application's start also requires before setting up the account).
     */
    @JvmStatic
    fun isLoggedIn(session: SessionStore?): Boolean = session != null && session.userId.value > 0L
}
