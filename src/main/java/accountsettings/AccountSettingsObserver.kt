/*
 * Applies account settings results to the activity's views, with variant deciding how to read the
 * untyped argument. For account updates it fills the avatar, name, email and password-change
 * visibility, then shows a provider logo and subtitle only for Google and Facebook sign-ins. For
 * the delete result it hides the full-screen loader that the delete confirmation showed and logs
 * the outcome. On failure it also launches the activity's failure display in its lifecycle scope.
 */
package accountsettings

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.auth.EmailAuthProvider
import app.auth.FacebookAuthProvider
import app.auth.GoogleAuthProvider
import app.auth.OtherAuthProvider
import app.events2.InitialsAvatarDrawable
import net.dalnora.app.R
import kotlinx.coroutines.launch
import logging.DebugLogger
import net.dalnora.app.ui.settings.account.AccountSettingsActivity

// variant: 0 = account updates, anything else = delete account result.
class AccountSettingsObserver(val activity: AccountSettingsActivity, val variant: Int) : (Any?) -> Unit {

    /**
     * @param parameter can be an Account or a Boolean depending on the value of variant.
     */
    override fun invoke(parameter: Any?) {
        when (variant) {
            0 -> {
                // An argument that is not an Account throws ClassCastException, and so does null,
                // since the cast is to a non-null type.
                val account = parameter as Account
                activity.getBinding().userImage.setImageDrawable(InitialsAvatarDrawable(activity.applicationContext, account.displayName))
                activity.getBinding().displayNamePreference.setValue(account.displayName)
                // GONE rather than INVISIBLE, so the container takes no layout space when changing
                // the password is not allowed, which loadAccount permits only for email sign-ins.
                activity.getBinding().changePasswordContainer.visibility = if (account.changePasswordAllowed) View.VISIBLE else View.GONE
                activity.getBinding().email.text = account.email

                // Every provider case sets the visibility of both views, so a later update with a
                // different provider never leaves a stale logo or subtitle showing.
                when (account.authProviderType) {
                    GoogleAuthProvider -> {
                        activity.getBinding().accountTypeLogo.visibility = View.VISIBLE
                        activity.getBinding().accountTypeLogo.setImageResource(R.drawable.ic_google)
                        activity.getBinding().accountTypeText.visibility = View.VISIBLE
                        // The provider name is the format argument of the shared subtitle string,
                        // so Google and Facebook differ only in that word and the logo.
                        activity.getBinding().accountTypeText.text = activity.getString(R.string.NetworkSettings_SocialProviderSubtitle_Format, "Google")
                    }
                    FacebookAuthProvider -> {
                        activity.getBinding().accountTypeLogo.visibility = View.VISIBLE
                        activity.getBinding().accountTypeLogo.setImageResource(R.drawable.ic_facebook)
                        activity.getBinding().accountTypeText.visibility = View.VISIBLE
                        activity.getBinding().accountTypeText.text = activity.getString(R.string.NetworkSettings_SocialProviderSubtitle_Format, "Facebook")
                    }
                    // Email and any other provider show neither a logo nor a subtitle.
                    EmailAuthProvider, is OtherAuthProvider -> {
                        activity.getBinding().accountTypeLogo.visibility = View.GONE
                        activity.getBinding().accountTypeText.visibility = View.GONE
                    }
                }
            }
            else -> {
                val deleteSucceeded: Boolean = parameter as Boolean
                // The log level is checked once and reused for whichever message is logged.
                val loggable = DebugLogger.isLoggable(3)

                // The loader is hidden before the branch, so it goes away on success and on
                // failure alike.
                activity.getBinding().fullScreenLoader.hide()

                if (deleteSucceeded) {
                    if (loggable) {
                        DebugLogger.log(3, "Request Delete User Account Success", null)
                    }
                } else {
                    if (loggable) {
                        DebugLogger.log(3, "Request Delete User Account Failure", null)
                    }
                    // The failure display runs in a coroutine tied to the activity lifecycle, so
                    // it is cancelled if the activity is destroyed first.
                    activity.lifecycleScope.launch { activity.showDeleteUserAccountFailure() }
                }
            }
        }
    }
}
