/*
 * Handles clicks on the hibernation warning dialog's two buttons, choosing the behavior by the
 * index given at construction. Index 0 launches a coroutine in the dialog's lifecycle scope. If
 * b_2.g0 returns true for the dialog's context, it logs an event, shows a permission alert and
 * opens the system screen for unused-app restrictions. Any other index saves a don't-show-again
 * flag, logs a skip event and dismisses the dialog.
 */
package app.hibernation2

import android.view.View
import androidx.core.content.IntentCompat
import androidx.lifecycle.lifecycleScope
import app.guide.actions.AppHibernation
import app.ui.util.logEvent
import kotlinx.coroutines.launch

class AppHibernationClickListener(
    private val dialog: HibernationWarningDialog,
    private val index: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (index) {
            0 -> {
                dialog.lifecycleScope.launch {
                    if (com.google.android.gms.location.b_2.g0(dialog.requireContext())) {
                        dialog.appHibernationEventsLogger.firebaseAnalytics.logEvent("hibernation_dialog_setting")
                        val context = dialog.requireActivity()
                        dialog.permissionSettingsNotificationPresenter.showPermissionAlert(AppHibernation.INSTANCE)
                        // The intent targets this app's own package, and the hosting activity
                        // starts it.
                        val intent = IntentCompat.createManageUnusedAppRestrictionsIntent(context, context.packageName)
                        context.startActivity(intent)
                    }
                }
            }
            else -> {
                with(dialog) {
                    // The flag is written before dismiss(), so it is saved even though the dialog
                    // closes right after.
                    appHibernationChecker.appHibernationWarningRepository.keyValueLocalDataSource.putBoolean("app_hibernation_dont_show_warning_again", true)
                    appHibernationEventsLogger.firebaseAnalytics.logEvent("hibernation_dialog_skip")
                    dismiss()
                }
            }
        }
    }

}
