/*
 * Runs a three-step privacy onboarding (privacy, promotions, location history) on a statelin
 * Machine. Each step is a State whose entry lambda shows that step's fragment, sets the toolbar
 * title and stores itself in the view model, so a fresh start can resume from
 * viewModel.savedState(). goNext accepts the current step's choice and goBack declines it, and
 * both move forward. The exception is goBack on the first step, which only opens the privacy
 * policy link. After the location step, the settings are saved and either the guide picker or the
 * main screen is started.
 */
package net.dalnora.app.ui.privacy

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import net.dalnora.app.R
import com.anupcowkur.statelin.Machine
import com.anupcowkur.statelin.State
import net.dalnora.logging.Logger
import net.dalnora.app.R.id as ViewIds
import app.social.LinkOpener
import net.dalnora.app.util.LinkType
import net.dalnora.app.util.ShareHelper
import app.transition.BaseActivity
import net.dalnora.app.ui.base.BaseFragment
import net.dalnora.app.ui.util.FragmentHelper
import net.dalnora.app.ui.guide.GuideHelper
import net.dalnora.app.ui.guide.GuidePickerActivity
import net.dalnora.app.ui.main.base.DalnoraActivity

class PrivacySettingsActivity : BaseActivity() {

    lateinit var viewModelFactory: ViewModelProvider.Factory

    private val viewModel: PrivacySettingsViewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory).get(PrivacySettingsViewModel::class.java)
    }

    /**
     * Lazy, so stateInit, whose lambda only logs, is built on first access.
     */
    private val machine: Machine by lazy {
        Machine(stateInit)
    }

    private val stateInit: State by lazy {
        State("init", {
            Logger.log(screenTag, "init")
        })
    }

    /**
     * Saving itself lets a later onCreate with no fragments resume at this step.
     */
    private val statePrivacySettings: State by lazy {
        State("privacy", {
            showFragment(PrivacyFragment.newInstance())
            findViewById<AppCompatTextView>(ViewIds.toolbarTitle).apply {
                text = getString(R.string.PrivacySettings_Onboarding_Privacy_ScreenTitle)
            }
            viewModel.saveState(statePrivacySettings)
            Logger.log(screenTag, "privacy state")
        })
    }

    private val statePromotionsSettings: State by lazy {
        State("promotions", {
            showFragment(PromotionsFragment.newInstance())
            findViewById<AppCompatTextView>(ViewIds.toolbarTitle).apply {
                text = getString(R.string.PrivacySettings_Onboarding_Promotions_ScreenTitle)
            }
            viewModel.saveState(statePromotionsSettings)
            Logger.log(screenTag, "promotions state")
        })
    }

    private val stateLocationHistorySettings: State by lazy {
        State("location", {
            showFragment(LocationHistoryFragment.newInstance())
            findViewById<AppCompatTextView>(ViewIds.toolbarTitle).apply {
                text = getString(R.string.PrivacySettings_Onboarding_LocationHistory_ScreenTitle)
            }
            viewModel.saveState(stateLocationHistorySettings)
            Logger.log(screenTag, "location state")
        })
    }

    companion object {
        @JvmStatic
        fun createIntent(context: Context): Intent =
            Intent(context, PrivacySettingsActivity::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_privacy_settings)
        setSupportActionBar(findViewById(ViewIds.toolbar))
        supportActionBar?.a(false)
        supportActionBar?.b(false)

        // if we are not recreated we are trying to restore from viewModel
        if (!FragmentHelper.hasFragment(this)) {
            // With no saved step, the flow starts at privacy.
            machine.a(
                viewModel.savedState() ?: statePrivacySettings
            )
        } else {
            // The saved state belongs to the activity before recreation; the restored step's own is entered.
            machine.a(
                when (FragmentHelper.currentFragment(this)) {
                    is PromotionsFragment -> statePromotionsSettings
                    is LocationHistoryFragment -> stateLocationHistorySettings
                    else -> statePrivacySettings
                }
            )
        }
    }

    override fun onBackPressed() {
        // Back presses go to ShareHelper.handleBackPress instead of super.
        ShareHelper.handleBackPress(this)
    }

    fun goNext() {
        // Picks the next step by comparing machine.a() with each State by equality. Any other
        // state, such as stateInit, does nothing.
        val state = machine.a()
        if (state == statePrivacySettings) {
            machine.a(statePromotionsSettings)
        } else if (state == statePromotionsSettings) {
            machine.a(stateLocationHistorySettings)
            // Promotions are accepted here and location history on the last step, so each choice
            // is stored only when its step is left.
            viewModel.setPromotionsAccepted(true)
        } else if (state == stateLocationHistorySettings) {
            viewModel.setLocationHistoryAccepted(true)
            openMainScreen()
        }
    }

    fun goBack() {
        val state = machine.a()
        if (state == statePrivacySettings) {
            // On the first step the back action only opens the privacy policy link, and the step
            // does not change.
            LinkOpener.open(this@PrivacySettingsActivity, LinkType.PRIVACY_POLICY)
        } else if (state == statePromotionsSettings) {
            // Declining promotions still moves forward to the location step.
            machine.a(stateLocationHistorySettings)
            viewModel.setPromotionsAccepted(false)
        } else if (state == stateLocationHistorySettings) {
            viewModel.setLocationHistoryAccepted(false)
            openMainScreen()
        }
    }

    private fun openMainScreen() {
        // Settings are saved before the next activity starts. The target depends on the guide flag
        // check.
        viewModel.saveSettings()
        if (GuideHelper.shouldShowGuide(this, guideFlag)) {
            startActivity(GuidePickerActivity.createIntent(this))
        } else {
            startActivity(DalnoraActivity.newIntent(this))
        }
        closeScreen(1)
    }

    /**
     * The third argument is -1 while machine.a() equals statePrivacySettings and 0 otherwise. The
     * last argument is always false.
     */
    private fun showFragment(fragment: BaseFragment) {
        FragmentHelper.switchFragment(
            this, fragment,
            if (machine.a() == statePrivacySettings) -1 else 0,
            false
        )
    }

    override fun getScreenName(): String {
        return "PrivacySettings"
    }
}
