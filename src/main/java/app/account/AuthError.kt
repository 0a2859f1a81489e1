package app.account

import app.director.AppDirector

/**
 * Handles a rejected sign-in session; it reaches the app director, which does the logout, through
 * the back-reference the director sets when it is created.
 */
class AuthError {
    var appDirector: AppDirector? = null
}
