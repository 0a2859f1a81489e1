/*
 * Reacts to fragment results from dialogs on the out-of-range alerts screen, with the constructor
 * index choosing the handling. Index 0 ignores the bundle and turns the alarm and the alert flag
 * off. Indices 1 and above read a CustomDialogResult under the key "result" and throw when it is
 * null. Index 1 handles the survey message actions, and higher indices open sharing for the
 * current item on a positive click.
 */
package app.outofrange

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import app.dalnora.info.DalnoraInfo
import analytics.logEvent
import net.dalnora.app.ui.dialogs.CustomDialogAction
import net.dalnora.app.ui.dialogs.CustomDialogResult
import net.dalnora.app.ui.outofrangealerts.OutOfRangeAlertsActivity
import net.dalnora.app.ui.share.SharingActivity

class OutOfRangeResultListener(private val activity: OutOfRangeAlertsActivity, private val index: Int) : FragmentResultListener {

    override fun onFragmentResult(
            requestKey: String,
            resultBundle: Bundle
    ) {
        when (index) {
            0 -> {
                val viewModel = activity.viewModel
                // Both flags are cleared whatever the requestKey or bundle contents.
                viewModel.alarmRinging.value = false
                viewModel.outOfRangeAlertEnabled = false
            }
            1 -> {
                val result = com.google.android.gms.location.b_2.d0(resultBundle, "result", CustomDialogResult::class.java)
                        ?: throw IllegalArgumentException("No RESULT in resultBundle.")
                val action = result.action
                when (action) {
                    CustomDialogAction.OnPositiveButtonClick -> {
                        val viewModel = activity.viewModel
                        // Only a positive click records out_of_range_survey_was_open; cancel only
                        // logs an event and a message click does nothing.
                        viewModel.scheduler.keyValueLocalDataSource.putBoolean("out_of_range_survey_was_open", true)
                        logEvent(viewModel.analyticsTracker.firebaseAnalytics, "out_of_range_survey_message_open_survey")
                        viewModel.debounceTrigger.k(Unit)
                    }
                    CustomDialogAction.OnNegativeButtonClickOrCancel -> logEvent(activity.viewModel.analyticsTracker.firebaseAnalytics, "out_of_range_survey_message_cancel")
                    CustomDialogAction.OnMessageClick -> {}
                }
                // locating is reset after every action, including OnMessageClick.
                activity.viewModel.locating.value = false
            }
            else -> {
                val result = com.google.android.gms.location.b_2.d0(resultBundle, "result", CustomDialogResult::class.java)
                        ?: throw IllegalArgumentException("No RESULT in resultBundle.")
                if (result.action == CustomDialogAction.OnPositiveButtonClick) {
                    // A null deviceState returns without starting anything. A non-null value that
                    // is not DalnoraInfo makes the cast throw ClassCastException.
                    val itemInfo: DalnoraInfo = activity.viewModel.deviceState.value as DalnoraInfo? ?: return
                    activity.startActivityWithTransition(
                            1,
                            Intent(activity, SharingActivity::class.java).putExtra("item_id", itemInfo.id)
                    )
                }
            }
        }
    }
}
