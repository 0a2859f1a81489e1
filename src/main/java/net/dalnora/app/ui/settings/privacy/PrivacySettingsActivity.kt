/*
 * Shows privacy settings as two switches and one entry row, mirroring the view model's state and
 * sending user input back to it. The state observer and the request stream are registered in
 * onPostCreate. Listeners are attached in onResume and removed in onPause, so the view model hears
 * of switch and row input only while the screen is resumed. Tapping the row asks the view model
 * for the data privacy page; its request stream then opens that page in a custom tab, whose
 * browser service onCreate binds or warms up.
 */
package net.dalnora.app.ui.settings.privacy

import androidx.lifecycle.ViewModelProvider
import app.compat2.ViewModelFactoryHelpers
import app.component.AppComponent
import app.di.ComponentManager
import injection.GeneratedComponentOwner
import net.dalnora.app.MainApplication
import androidx.fragment.app.t0_2 as ScreenViewTracker
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup.MarginLayoutParams
import androidx.activity.viewModels
import androidx.browser.customtabs.CustomTabsClient
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePadding
import binding.ActivityPrivacySettingsBinding
import app.customtabs.CustomTabsConnection as BrowserServiceConnection
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import app.social.LinkOpener as CustomTabsLauncher
import app.privacy.PrivacySettingsViewModel
import app.transition.BaseActivity
import window.doOnApplyWindowInsets

@AndroidEntryPoint
class PrivacySettingsActivity : BaseActivity(), GeneratedComponentOwner {
    /**
     * Volatile so the unlocked check in generatedComponent sees a manager created under the lock.
     */
    @Volatile
    private var componentManager: ComponentManager? = null
    private val lock = Any()
    /**
     * Makes the injection below run at most once.
     */
    private var injected = false

    /** The fields are injected when a context is first available, during super.onCreate. */
    init {
        addOnContextAvailableListener {
            if (!injected) {
                synchronized(lock) {
                    if (!injected) {
                        ((application as MainApplication).component as AppComponent).injectPrivacySettingsActivity(this)
                        injected = true
                    }
                }
            }
        }
    }

    /**
     * The view model below is created through this factory, built from this activity and the
     * default one.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = ViewModelFactoryHelpers.createActivityViewModelFactory(this, super.defaultViewModelProviderFactory)

    /**
     * Builds the manager on first call only and reuses it afterwards.
     */
    override fun generatedComponent(): Any {
        if (componentManager == null) {
            synchronized(lock) {
                if (componentManager == null) componentManager = ComponentManager(this)
            }
        }
        return componentManager!!.component()
    }

    companion object {
        /** Opens the privacy settings, as the older sign-in screen does after a sign-in. */
        @JvmStatic
        fun createIntent(context: Context): Intent = Intent(context, PrivacySettingsActivity::class.java)
    }

    /**
     * Filled by injectPrivacySettingsActivity during super.onCreate, so it is set by the time
     * onCreate uses it.
     */
    @Inject
    internal lateinit var screenViewTracker: ScreenViewTracker

    private val viewModel: PrivacySettingsViewModel by viewModels()

    private val bindingLazy = lazy(LazyThreadSafetyMode.NONE) { ActivityPrivacySettingsBinding.inflate(layoutInflater) }
    /**
     * Every access reads the same lazy instance, so the layout is inflated once, on first use in
     * onCreate.
     */
    private val binding get() = bindingLazy.value

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)
        screenViewTracker.a(this, "PrivacySettings")
        setUpNavigationAsBack()

        binding.toolbar.doOnApplyWindowInsets { view, insets, _ ->
            view.updatePadding(
                top = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
            )
            insets
        }
        // Keeps the scroll view clear of the navigation bar, e.g. a 48 px inset gives a 48 px
        // bottom margin.
        binding.scrollView.doOnApplyWindowInsets { view, insets, _ ->
            view.updateLayoutParams<MarginLayoutParams> {
                bottomMargin = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
            }
            insets
        }

        binding.enhancedCrowdReportSettings.setPreferenceArrowVisibility(
            visible = false
        )

        // Connect to the Chrome custom tabs service, or warm up an existing client
        val client = CustomTabsLauncher.listener
        // With no client yet, the service is bound and the client arrives later through the
        // connection's callback, so this call does not warm it up.
        if (client == null) {
            val connection = BrowserServiceConnection()
            CustomTabsClient.bindCustomTabsService(applicationContext, "com.android.chrome", connection)
            // Nothing follows the browser setup, so returning early skips no screen setup.
            return
        }
        client.warmup()
    }

    /**
     * Removes the three listeners attached in onResume, so the view model receives no input while
     * the screen is paused.
     */
    override fun onPause() {
        super.onPause()

        binding.secureWorldSwitch.clearOnCheckedChangeListener()
        binding.crowdReportSwitch.clearOnCheckedChangeListener()
        binding.enhancedCrowdReportSettings.setOnClickListener(null)
    }

    /**
     * Registered here, after onCreate has set the content view, so the binding written by the
     * observers is already inflated.
     */
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)

        // The row is enabled only while crowd reporting is on; a state with crowdReportEnabled
        // false disables it.
        viewModel.state.observe(this) { state ->
            binding.apply {
                secureWorldSwitch.setChecked(state.settings.secureWorldCrowdSearch)
                crowdReportSwitch.setChecked(state.settings.crowdReportEnabled)
                enhancedCrowdReportSettings.isEnabled = state.settings.crowdReportEnabled
            }
        }
        // The view model asks for the data privacy page; it opens in the custom tab warmed up in
        // onCreate.
        viewModel.dataPrivacyInfoRequests.e(this, object : androidx.lifecycle.o0_2 {
            override fun a(value: Any?) {
                // The emitted value is not read; each emission opens the privacy policy link.
                CustomTabsLauncher.openLink(this@PrivacySettingsActivity, app.social.LinkTarget.PRIVACY_POLICY)
            }
        })
    }

    override fun onResume() {
        super.onResume()

        // Attached here rather than in onCreate, and removed in onPause, so they exist only while
        // resumed.
        binding.secureWorldSwitch.setOnCheckedChangeListener { isChecked ->
            viewModel.onChecked(isChecked)
        }
        binding.enhancedCrowdReportSettings.setOnClickListener {
            viewModel.openDataPrivacyInfo()
        }
        binding.crowdReportSwitch.setOnCheckedChangeListener { isChecked ->
            viewModel.onCrowdReportChecked(isChecked)
        }
    }
}
