/*
 * Supplies, per variant, either a freshly inflated account settings view binding or the result of
 * one of three activity calls, as a no-argument function. Variant 0 inflates the layout and looks
 * up each required child view in turn, stopping at the first lookup that yields null. The `id`
 * variable always holds the ID of the view currently being looked up, so a failure names that view
 * in the thrown exception. The binding is built only when all eleven child views are found, with
 * the inflated root passed as a ConstraintLayout.
 */
package accountsettings

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import net.dalnora.app.R
import databinding.ActivityAccountSettingsBinding
import app.util4.e_2
import net.dalnora.app.ui.common.DalnoraToolbar
import net.dalnora.app.ui.customviews.FullScreenLoaderView
import net.dalnora.app.ui.customviews.preference.TextPreferenceView
import net.dalnora.app.ui.settings.account.AccountSettingsActivity

// variant: 0 = inflates the view binding, 1..3 = view model provider parts of the activity.
class AccountSettingsBindingProvider(val activity: AccountSettingsActivity, val variant: Int) : () -> Any {

    /**
     * The return type is Any because the branches yield unrelated types, so callers must cast to
     * whatever their variant produces.
     */
    override fun invoke(): Any {
        return when (variant) {
            0 -> {
                val layoutInflater = activity.layoutInflater
                // The layout is inflated with no parent and attachToRoot false, so the view is not
                // added to any hierarchy here and its attachment is left to the caller.
                val view = layoutInflater.inflate(R.layout.activity_account_settings, null, false)
                // id is reassigned just before each lookup, so after a null it still names the
                // missing view; for example, if the email lookup is null, id is R.id.email when
                // the exception is built.
                var id = R.id.accountTypeLogo
                // Each result uses a nullable cast, so a null passes through to the check below,
                // while a view of the wrong type throws ClassCastException.
                val accountTypeLogo = e_2.t(view, R.id.accountTypeLogo) as ImageView?
                if (accountTypeLogo != null) {
                    id = R.id.accountTypeText
                    val accountTypeText = e_2.t(view, R.id.accountTypeText) as TextView?
                    if (accountTypeText != null) {
                        id = R.id.changePasswordButton
                        val changePasswordButton = e_2.t(view, R.id.changePasswordButton) as TextPreferenceView?
                        if (changePasswordButton != null) {
                            id = R.id.changePasswordContainer
                            val changePasswordContainer = e_2.t(view, R.id.changePasswordContainer) as LinearLayout?
                            if (changePasswordContainer != null) {
                                id = R.id.displayNamePreference
                                val displayNamePreference = e_2.t(view, R.id.displayNamePreference) as TextPreferenceView?
                                if (displayNamePreference != null) {
                                    id = R.id.email
                                    val email = e_2.t(view, R.id.email) as TextView?
                                    if (email != null) {
                                        id = R.id.fullScreenLoader
                                        val fullScreenLoader = e_2.t(view, R.id.fullScreenLoader) as FullScreenLoaderView?
                                        if (fullScreenLoader != null) {
                                            id = R.id.logout
                                            val logout = e_2.t(view, R.id.logout) as TextPreferenceView?
                                            if (logout != null) {
                                                id = R.id.scrollableContent
                                                val scrollableContent = e_2.t(view, R.id.scrollableContent) as LinearLayout?
                                                if (scrollableContent != null) {
                                                    id = R.id.toolbar
                                                    val toolbar = e_2.t(view, R.id.toolbar) as DalnoraToolbar?
                                                    if (toolbar != null) {
                                                        id = R.id.userImage
                                                        val userImage = e_2.t(view, R.id.userImage) as ImageView?
                                                        if (userImage != null) {
                                                            // The root is cast without a check, so a layout
                                                            // whose root is not a ConstraintLayout throws
                                                            // ClassCastException here.
                                                            return ActivityAccountSettingsBinding(
                                                                view as ConstraintLayout, accountTypeLogo, accountTypeText,
                                                                changePasswordButton, changePasswordContainer, displayNamePreference,
                                                                email, fullScreenLoader, logout, scrollableContent, toolbar, userImage
                                                            )
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // This is reached only when some lookup returned null, and the fully qualified
                // resource name of that ID goes into the message.
                val resourceName = view.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
            // Variants other than 0, 1 and 2 all fall to the last branch, including negative
            // values.
            1 -> activity.d()
            2 -> activity.h()
            else -> activity.e()
        }
    }
}
