// Stand-in for the social providers' sign-in services (Google's account and credential service, Facebook's log-in),
// which need the providers' apps, servers and a registered app id that this build has none of: each hands the program
// the token of the account signed in to that provider on this phone, for the program's own credential
// (app.auth.social.GoogleCredential, FacebookCredential) to sign in with on the Dalnora server.
package providersignin

import java.util.concurrent.ConcurrentHashMap

object SocialSignIn {
    /**
     * The token of the account signed in to each provider's service on this phone, by provider ("google",
     * "facebook"); the system property "signin.<provider>" gives it where none is set here.
     */
    val accounts: MutableMap<String, String> = ConcurrentHashMap()

    /** The token [provider]'s service hands for its account on this phone; null when none is (nothing to sign in with). */
    fun signIn(provider: String): String? = accounts[provider] ?: System.getProperty("signin.$provider")
}
