/*
 * Shows global settings rows: a show-device switch, two privacy switches backed by
 * PrivacySettingsViewModel, and a privacy-policy button. In onPostCreate the privacy switches
 * begin following the view model's LiveData, and the show-device switch gets its starting state.
 * Click and check listeners exist only between onResume and onPause. Turning the device switch off
 * opens a confirmation dialog, and its answer comes back through onPositiveTag or onNegativeTag,
 * matched by REMOVE_DEVICE_DIALOG_TAG.
 */
package net.dalnora.app.ui.settings.global

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import net.dalnora.app.R
import net.dalnora.app.R.id as ViewIds
import app.social.LinkOpener
import net.dalnora.app.util.LinkType
import app.transition.BaseActivity
import net.dalnora.app.ui.customviews.preference.ButtonPreferenceView
import net.dalnora.app.ui.customviews.preference.SwitchPreferenceView
import net.dalnora.app.ui.dialogs.CustomAlertDialogFragment
import app.privacy.PrivacySettingsViewModel

class GlobalSettingsActivity : BaseActivity(), CustomAlertDialogFragment.ButtonListener {

    /**
     * Must be assigned before onPostCreate first reads privacyViewModel. Otherwise the lateinit
     * access throws UninitializedPropertyAccessException.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Resolved once through the factory. ViewModelProviders keeps the same instance for this
     * activity across configuration changes.
     */
    private val privacyViewModelLazy by lazy {
        ViewModelProviders.of(this, viewModelFactory).get(PrivacySettingsViewModel::class.java)
    }

    override fun getScreenName() = "Settings"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_global_settings)
        initBaseViews()
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        privacyViewModel.promotionsEnabled.observe(this, Observer<Boolean> { enabled ->
            findViewById<SwitchPreferenceView>(ViewIds.privacyPromotionsPreference).setChecked(enabled)
        })
        privacyViewModel.locationHistoryEnabled.observe(this, Observer<Boolean> { enabled ->
            findViewById<SwitchPreferenceView>(ViewIds.privacyLocationHistoryPreference).setChecked(enabled)
        })

        // A fresh start defaults to true. A saved false keeps the switch off without re-reading
        // the device. Example: the user turns the switch off, the dialog is open, and the screen
        // rotates; false is saved, so the switch stays off after recreation.
        val state = savedInstanceState?.getBoolean(SAVED_SHOW_DEVICE_CHECKED, true) ?: true
        findViewById<SwitchPreferenceView>(ViewIds.showDevicePreference).setChecked(if (state) {
            // Checked only when director.device is non-null and not hidden.
            val device = director.device
            device != null && !device.isHidden
        } else {
            false
        })
    }

    override fun onResume() {
        super.onResume()
        bindListeners()
    }

    override fun onPause() {
        super.onPause()
        unbindListeners()
        // Runs on every pause, after the listeners are cleared. The cached instance in the lazy is
        // reused when the activity resumes.
        privacyViewModel.release()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Read back in onPostCreate to restore the show-device switch across recreation.
        outState.putBoolean(SAVED_SHOW_DEVICE_CHECKED, findViewById<SwitchPreferenceView>(ViewIds.showDevicePreference).isChecked)
    }

    private fun bindListeners() {
        findViewById<SwitchPreferenceView>(ViewIds.showDevicePreference).setOnCheckedChangeListener { isChecked ->
            if (isChecked) {
                // Turning the switch on acts at once; only turning it off asks for confirmation.
                director.showDevice(director.device)
            } else {
                // The switch stays off while this dialog is open. The tag lets onPositiveTag and
                // onNegativeTag recognise its result.
                CustomAlertDialogFragment.newInstanceFromResources(
                    context = this,
                    titleRes = R.string.ActionSheet_RemoveDevice_Title,
                    messageRes = R.string.ActionSheet_RemoveDeviceWithShares_Message,
                    button1Res = R.string.ActionSheet_RemoveDalnora_RemoveButtonTitle,
                    button2Res = R.string.ActionSheet_CancelButtonTitle
                ).show(supportFragmentManager, REMOVE_DEVICE_DIALOG_TAG)
            }
        }
        findViewById<SwitchPreferenceView>(ViewIds.privacyPromotionsPreference).setOnCheckedChangeListener { isChecked ->
            privacyViewModel.setPromotionsEnabled(isChecked)
        }
        findViewById<SwitchPreferenceView>(ViewIds.privacyLocationHistoryPreference).setOnCheckedChangeListener { isChecked ->
            privacyViewModel.setLocationHistoryEnabled(isChecked)
        }
        findViewById<ButtonPreferenceView>(ViewIds.privacyPolicyButton).setOnClickListener {
            LinkOpener.openLink(this, LinkType.PRIVACY_POLICY)
        }
    }

    override fun onPositiveTag(tag: String) {
        // Other dialogs reporting through the same listener are ignored.
        if (tag == REMOVE_DEVICE_DIALOG_TAG) {
            director.removeDevice(director.device)
        }
    }

    override fun onNegativeTag(tag: String) {
        if (tag == REMOVE_DEVICE_DIALOG_TAG) {
            // On cancel the switch goes back on, because the user had turned it off to open the
            // dialog.
            findViewById<SwitchPreferenceView>(ViewIds.showDevicePreference).setChecked(true)
        }
    }

    /**
     * Must cover the same four views that bindListeners sets.
     */
    private fun unbindListeners() {
        findViewById<SwitchPreferenceView>(ViewIds.showDevicePreference).clearOnCheckedChangeListener()
        findViewById<SwitchPreferenceView>(ViewIds.privacyPromotionsPreference).clearOnCheckedChangeListener()
        findViewById<SwitchPreferenceView>(ViewIds.privacyLocationHistoryPreference).clearOnCheckedChangeListener()
        findViewById<ButtonPreferenceView>(ViewIds.privacyPolicyButton).setOnClickListener(null)
    }

    /**
     * Every access goes through the lazy, so all calls share one view model instance.
     */
    private val privacyViewModel : PrivacySettingsViewModel
            get() = privacyViewModelLazy


    companion object Launcher {
        /**
         * Also used to ignore results from other dialogs in the button callbacks.
         */
        private const val REMOVE_DEVICE_DIALOG_TAG = "remove_device_dialog"
        private const val SAVED_SHOW_DEVICE_CHECKED = "show_device_checked"

        @JvmStatic
        fun createIntent(context: Context): Intent {
            return Intent(context, GlobalSettingsActivity::class.java)
        }

    }


}
