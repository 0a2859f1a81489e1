/*
 * Routes the outcome of the account settings dialogs and one toolbar menu click, choosing the
 * action by requestDestination. A confirmed log out clears the session, after launching a server
 * logout when online, then posts a LogoutEvent, signs out from the auth provider and restarts at
 * onboarding. A new display name is written to the current user, persisted in a Realm transaction,
 * scheduled for sync and followed by reloading the account. A confirmed deletion launches the
 * request and shows the full-screen loader, which the delete-result observer later hides.
 */
package accountsettings

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.g3_2
import androidx.fragment.app.FragmentResultListener
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import net.dalnora.app.R
import com.google.android.gms.location.b_2
import component.UserManagerHolder
import kotlinx.coroutines.launch
import logging.DebugLogger
import logging.Logger
import model.LogoutRequest
import net.dalnora.app.ui.dialogs.CustomDialogAction
import net.dalnora.app.ui.dialogs.CustomDialogResult
import net.dalnora.app.ui.onboarding.OnboardingActivity
import net.dalnora.app.ui.settings.account.AccountSettingsActivity
import net.dalnora.model.util.NetworkUtils
import session.LogoutEvent
import user.LogoutCallback

// requestDestination: 0 = log out dialog, 2 = display name editor, anything else = delete account dialog.
class AccountSettingsResultListener(val activity: AccountSettingsActivity, val requestDestination: Int) : FragmentResultListener,
    g3_2 {

    /**
     * Handles the result of a dialog shown from the account settings screen.
     */
    override fun onFragmentResult(requestKey: String, bundle: Bundle) {
        // Destination 1 and any value other than 0 and 2 fall to the delete branch.
        when (requestDestination) {
            0 -> {
                // User clicked the log out button and confirmed the log out action in the confirmation dialog.
                val result = b_2.d0(bundle, "result", CustomDialogResult::class.java) as CustomDialogResult?
                    ?: throw IllegalArgumentException("No RESULT in resultBundle.")
                // A missing result has already thrown above, and any action other than the
                // positive button click does nothing.
                if (result.action == CustomDialogAction.OnPositiveButtonClick) {
                    // If this yields null, the whole log out is skipped and the screen stays open.
                    val account = activity.getViewModel().accountLiveDataAlias.d()
                    if (account != null) {
                        val authProviderType = account.authProviderType
                        val appDirector = activity.appDirector
                        Logger.log("AppDirector", "Log out (Button)")
                        val userManager = appDirector.userManager
                        val eventBus = userManager.eventBus
                        // Offline, no server call is made, and the session is only cleared locally
                        // before the event is posted.
                        if (!NetworkUtils.isConnected(userManager.context)) {
                            Logger.log("r40.o", "Logout without internet connection.")
                            userManager.clearSession()
                            eventBus.post(LogoutEvent())
                        } else {
                            Logger.log("r40.o", "Prepare logout API call.")
                            val apiExecutor = userManager.apiExecutor
                            // The token is read here, before clearSession below, so the request
                            // still carries the session's token.
                            val logoutRequest = LogoutRequest(userManager.session.token)
                            val logoutCallback = LogoutCallback()
                            // The logout call runs in the executor's own scope and context and is
                            // not awaited, so the session is cleared right after the launch,
                            // whatever the call's outcome.
                            apiExecutor.scope.launch(apiExecutor.context) {
                                apiExecutor.execute(logoutRequest, logoutCallback)
                            }
                            userManager.clearSession()
                            eventBus.post(LogoutEvent())
                        }
                        // This uses the provider type captured from the account before the session
                        // was cleared.
                        appDirector.signOutFromProvider(authProviderType)
                        val intent = Intent(activity, OnboardingActivity::class.java)
                        // Onboarding is started with the expired flag set to false, since the log
                        // out was chosen by the user.
                        intent.putExtra("extra_expired", false)
                        activity.startActivityWithTransition(2, intent)
                        // finishAffinity closes this activity and the ones below it in the task
                        // that share its affinity, so going back does not return to settings.
                        activity.finishAffinity()
                    }
                }
            }
            // A missing string throws IllegalArgumentException before anything is changed.
            2 -> {
                // The display name was changed: store it locally and reload the account.
                val newName = bundle.getString("result")
                    ?: throw IllegalArgumentException("No RESULT in resultBundle.")
                val viewModel = activity.getViewModel()
                // This throws ClassCastException if the dependency target is not a
                // UserManagerHolder.
                val drm = (viewModel.dependencies.target as UserManagerHolder).userManager
                // With no current user, neither the rename nor the save and sync below happen.
                drm.currentUser()?.displayName = newName
                // use closes the Realm after the transaction, even when the transaction throws.
                drm.currentUser()?.let { user ->
                    drm.storage.realmFactory.getRealm().use { realm ->
                        realm.executeTransaction { it.insertOrUpdate(user) }
                    }
                    val syncScheduler = drm.syncScheduler
                    // The sync is only scheduled here, not run.
                    syncScheduler.schedule { syncScheduler.sync() }
                }
                // loadAccount rebuilds the Account from the session store and publishes it again.
                viewModel.viewModelScope.launch { viewModel.loadAccount() }
            }
            else -> {
                // User clicked the delete account button and confirmed the action in the confirmation dialog.
                val result = b_2.d0(bundle, "result", CustomDialogResult::class.java) as CustomDialogResult?
                    ?: throw IllegalArgumentException("No RESULT in resultBundle.")
                // Only the positive button starts the deletion.
                if (result.action == CustomDialogAction.OnPositiveButtonClick) {
                    if (DebugLogger.isLoggable(3)) {
                        DebugLogger.log(3, "Request Delete User Account Confirmed", null)
                    }
                    val viewModel = activity.getViewModel()
                    viewModel.viewModelScope.launch { viewModel.requestDeleteAccount() }
                    // The loader is shown right after the launch, and the delete-result observer
                    // hides it once the outcome is published.
                    activity.getBinding().fullScreenLoader.show()
                }
            }
        }
    }

    /**
     * Handles a menu item click.
     *
     * @return true if the event is consumed, else false
     */
    override fun onMenuItemClick(menuItem: MenuItem): Boolean {
        // Only the delete-account item is consumed; returning false lets other handlers process
        // any other item.
        if (menuItem.itemId == R.id.action_menu_request_delete_user_account) {
            activity.lifecycleScope.launch { activity.deleteUserAccountTask() }
            return true
        } else return false
    }
}
