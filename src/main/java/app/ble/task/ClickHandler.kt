/*
 * Handles every click on the dalnora settings screen with one listener class, where the index
 * fixed at construction chooses the action. The fragment attaches index 0 to the firmware update
 * row, 1 to the detail text, 2 to the name row, 3 to the change-tag row and 4 to the remove
 * button. Actions 0 and 3 read values from the host CustomizeDalnoraActivity and move to another
 * screen. Action 1 changes fragment state, and action 2 opens a dialog whose result comes back
 * through the fragment's result listener. Every other index calls
 * progressObserver.onRemovalConfirmed with false.
 */
package app.ble.task

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import app.viewmodel.dalnora.ChooseTagFragment
import net.dalnora.app.R
import app.changefield.ChangeFieldFragment
import app.navigation.FragmentAnimation as AnimationType
import app.navigation.FragmentNavigator
import net.dalnora.app.ui.firmwareupdate.FirmwareUpdateActivity
import net.dalnora.app.ui.mainscreen.item.detail.dalnora.DalnoraSettingsOpenFrom
import net.dalnora.app.ui.settings.customize.dalnora.CustomizeDalnoraActivity
import net.dalnora.domain.dalnora.DalnoraId

class ClickHandler(
    private val fragment: CustomizeDalnoraFragment,
    private val index: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment
            .let {
                when (index) {
                    0 -> it
                        .let {
                            // This cast throws if the fragment is detached or is hosted by any
                            // activity other than CustomizeDalnoraActivity.
                            val activity = it.activity
                                    as CustomizeDalnoraActivity
                            val dalnoraId = activity.dalnoraIdLazy.value as DalnoraId
                            val intent = Intent(activity, FirmwareUpdateActivity::class.java)
                            // This key differs from the "dalnora_id" key used for this screen's
                            // own arguments.
                            intent.putExtra("extra_dalnora_id", dalnoraId)

                            activity
                                .startActivityWithTransition(1, intent)
                        }
                    1 -> it
                        .let {
                            // The counter lives on the fragment, so it carries across clicks but
                            // restarts at 0 with a new fragment instance. Taps one to four do
                            // nothing visible. The fifth shows the hint toast and reveals
                            // labsContainer. From the sixth on, the count never equals 5 again, so
                            // neither step repeats.
                            it.labsTapCount++
                            if (it.labsTapCount == 5) {
                                Toast
                                    .makeText(
                                        it.r(),
                                        R.string.Customize_LabsHint,
                                        Toast.LENGTH_SHORT,
                                    )
                                    .show()
                                // The state renderer never makes this container visible itself; it
                                // only hides it, and drops this listener, when in-range alerts are
                                // unsupported.
                                it.binding.labsContainer.visibility = View.VISIBLE
                            }
                        }
                    2 -> it
                        .let {
                            // The dialog starts from whatever the name row currently shows,
                            // converted to text.
                            val initialValue = it
                                .binding
                                .namePreference
                                .value
                                .toString()
                            ChangeFieldFragment()
                                .apply {
                                    // The request key must equal the one onViewCreated registers
                                    // its result listener under, and the dialog is shown on what
                                    // t() returns, the same object that listener is registered on;
                                    // otherwise the new name never reaches DalnoraCallbackAdapter.
                                    arguments =
                                        Bundle().apply {
                                            putString("arg_initial_value", initialValue)
                                            putInt("arg_title", R.string.Customize_DalnoraName)
                                            putString(
                                                "arg_request_key",
                                                CustomizeDalnoraFragment.CHANGE_NAME_DIALOG_REQ_KEY
                                            )
                                        }
                                }
                                .k0(it.t(), CustomizeDalnoraFragment.CHANGE_NAME_DIALOG_TAG)
                        }
                    3 -> it
                        .let {
                            // Both values are read from the host activity's lazies, not from this
                            // fragment's arguments, and are passed on to the tag screen.
                            val activity = it.activity
                                    as CustomizeDalnoraActivity
                            val dalnoraId = activity.dalnoraIdLazy.value as DalnoraId
                            val dalnoraSettingsOpenFrom =
                                activity.dalnoraSettingsOpenFromLazy.value as DalnoraSettingsOpenFrom
                            FragmentNavigator
                                .showFragment(
                                    activity,
                                    ChooseTagFragment()
                                        .apply {
                                            // Forwards the same two keys this screen reads, so the
                                            // tag screen gets the same dalnora and open-from
                                            // context.
                                            arguments =
                                                com.google.android.play.core.appupdate.b_2.q(
                                                    "dalnora_id" to
                                                            dalnoraId,
                                                    "dalnora_settings_open_from" to
                                                            dalnoraSettingsOpenFrom
                                                )
                                        },
                                    AnimationType.SLIDE_SIDE,
                                    true
                                )
                        }
                    else -> it.progressObserver.onRemovalConfirmed(false)
                }
            }
    }
}
