/*
 * Drives the main settings screen. onViewCreated gets the views through MainSettingsBinder,
 * attaches a click listener to the account card, each preference row and each social button, hands
 * observers to the view model's state and event holders and observes its referral links. States
 * reach updateUi through the observer given to viewState and through the replay in Q; updateUi
 * fills the account card and version line and toggles the free Dalnora, renewal and find-my-device
 * rows. Q registers the location-service receiver and P unregisters that same receiver, so the two
 * bodies form a pair.
 */
package app.events2

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import androidx.fragment.app.t0_2
import androidx.fragment.app.viewModels
import androidx.lifecycle.m0_2
import app.analytics3.FirmwareUpdateAnalytics
import app.analytics3.GuideAnalytics
import app.analytics3.SettingsAnalytics
import app.border.WindowInsetsPaddingFunction
import app.coroutines.SwitchedFactory
import app.devicedetail.HiltFragmentBase
import app.devicedetail.ObserverFunctionAdapter
import app.devices2.ClickActionListener
import app.customtabs.CustomTabsConnection as CustomTabsServiceConnection
import app.items.ReceiverDispatcher
import app.logging.DalnoraUiHelpers
import app.social.LinkOpener
import app.social.LinkTarget
import app.transition.BaseActivity
import tracking.trackEvent
import app.util3.AppHelpers as SharedFactory
import delegates.bindViewBinding as viewBinding
import app.window.WindowUtils
import net.dalnora.app.R
import java.util.Locale
import receivers.LocationServiceStateReceiver

class MainSettingsFragment : HiltFragmentBase(3) {

    lateinit var dataLogger: FirmwareUpdateAnalytics
    /**
     * Read inside updateUi whenever renewal is available, so it must be set before the first
     * LoadedState is applied; lateinit throws otherwise.
     */
    lateinit var renewalEventsLogger: GuideAnalytics
    /**
     * Used at the start of onViewCreated with the screen name MainSettings, so it must be set
     * before the view is created.
     */
    lateinit var screenViewTracker: t0_2

    val binding by viewBinding(MainSettingsBinder.BINDER)
    lateinit var socialLinksEventsLogger: SettingsAnalytics
    /**
     * Created on the first access of value, in P or Q; both cast the result to
     * LocationServiceStateReceiver, so the factory must produce one.
     */
    val trackerLazy = lazy(SwitchedFactory(this, 27))
    val viewModel: MainSettingsViewModel by viewModels()
    val renewalProgressCollector = androidx.lifecycle.j_2(this)

    companion object {
        @JvmField
        val sharedFactory = SharedFactory(23)
    }

    /**
     * Only a LoadedState changes the views. Any other state, including the view model's initial
     * EvroTraState, leaves them as they are.
     */
    fun updateUi(uiEvent: UiEvent) {
        if (uiEvent is LoadedState) {
            val shouldShowFindThisDeviceResolution = uiEvent.shouldShowFindThisDeviceResolution
            val currentUserName = uiEvent.currentUserName
            val isRenewalForDalnoraAvailable = uiEvent.isRenewalForDalnoraAvailable
            val initialsAvatarDrawable = InitialsAvatarDrawable(Z(), currentUserName)
            val context = Z()
            var versionName = ""
            try {
                val packageName = context.packageName
                // A null versionName also leaves the empty initial value in place.
                val installedVersionName = context.packageManager.getPackageInfo(packageName, 0).versionName
                if (installedVersionName != null) {
                    versionName = installedVersionName
                }
            } catch (e: PackageManager.NameNotFoundException) {
                // The version line then shows an empty version name.
            }
            // The version name is the single format argument of dalnora_app_version.
            val appVersionText = w(arrayOf<Any>(versionName), R.string.dalnora_app_version)
            val accountBinding = binding.account
            accountBinding.iconView.setImageDrawable(initialsAvatarDrawable)
            accountBinding.secondText.setText(currentUserName)
            accountBinding.firstText.setText(uiEvent.currentUserEmail)
            binding.appVersion.setText(appVersionText)
            val freeDalnora = binding.freeDalnora
            val currentLocale = DalnoraUiHelpers.getCurrentLocale(Z())
            // The free Dalnora entry is hidden for these languages.
            val hiddenLocales = arrayOf(Locale("ru"))
            // Only the language code is compared, so any country variant matches: ru-RU or ru-UA
            // hides the entry (View.GONE, 8), en-US leaves it visible (View.VISIBLE, 0).
            freeDalnora.setVisibility(if (hiddenLocales.firstOrNull { it.language == currentLocale.language } != null) 8 else 0)
            if (isRenewalForDalnoraAvailable) {
                // Logged on each updateUi call that has renewal available, including the replay in
                // Q, so returning to the screen logs the view again.
                trackEvent(renewalEventsLogger.firebaseAnalytics, "settings_renew_view")
                binding.renewalSettings.setVisibility(0)
            } else {
                binding.renewalSettings.setVisibility(8)
            }
            binding.findMyDeviceDisabled.setVisibility(if (shouldShowFindThisDeviceResolution) 0 else 8)
            // The wrapper is hidden only when both inner rows are; e.g. renewal false with
            // find-device true keeps it visible, showing just the find-my-device row.
            binding.crucialInformationWrapper.setVisibility(if (!isRenewalForDalnoraAvailable && !shouldShowFindThisDeviceResolution) 8 else 0)
        }
    }

    /** The toolbar's tutorial button: opens the app's tutorial page. */
    fun openTutorial() {
        LinkOpener.openLink(requireContext(), LinkTarget.TUTORIAL)
    }

    override fun P() {
        // The receiver unregistered below comes from trackerLazy.value, which creates it here if Q
        // has not run first.
        L0 = true
        (trackerLazy.value as LocationServiceStateReceiver).unregister()
    }

    override fun Q() {
        L0 = true
        (trackerLazy.value as LocationServiceStateReceiver).register()
        // A null result is skipped, and any state other than LoadedState passes through updateUi
        // without effect.
        val state = viewModel.viewState.d() as UiEvent?
        if (state != null) {
            updateUi(state)
        }
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        screenViewTracker.a(this, "MainSettings")
        val toolbar = binding.toolbar
        WindowUtils.attachInsetsListener(toolbar, WindowInsetsPaddingFunction(8))
        toolbar.setNavigationOnClickListener(SettingsClickListener(this, 9))
        WindowUtils.attachInsetsListener(binding.scrollContainer, WindowInsetsPaddingFunction(9))
        // The host activity must be a BaseActivity or this cast throws; the navigation listeners
        // below all receive this one reference.
        val baseActivity = X() as BaseActivity
        binding.renewalSettings.setOnClickListener(SettingsClickListener(this, 10))
        binding.findMyDeviceDisabled.setOnClickListener(NavigationClickListener(baseActivity, 0))
        binding.account.rootLayout.setOnClickListener(NavigationClickListener(baseActivity, 1))
        binding.sendFeedback.setOnClickListener(NavigationClickListener(baseActivity, 2))
        binding.freeDalnora.setOnClickListener(SettingsClickListener(this, 6))
        binding.moreDalnora.setOnClickListener(SettingsClickListener(this, 7))
        binding.itemSettings.setOnClickListener(NavigationClickListener(baseActivity, 3))
        binding.shareCodeDalnora.setOnClickListener(SettingsClickListener(this, 8))
        binding.locationManagement.setOnClickListener(NavigationClickListener(baseActivity, 4))
        binding.privacySettings.setOnClickListener(ClickActionListener(3, baseActivity, this))
        binding.cyteRia.setOnClickListener(NavigationClickListener(baseActivity, 5))
        binding.appearance.setOnClickListener(NavigationClickListener(baseActivity, 6))
        binding.help.setOnClickListener(SettingsClickListener(this, 11))
        binding.moreAboutDalnora.setOnClickListener(SettingsClickListener(this, 12))
        binding.googlePlay.setOnClickListener(SettingsClickListener(this, 0))
        binding.facebook.setOnClickListener(SettingsClickListener(this, 1))
        binding.twitter.setOnClickListener(SettingsClickListener(this, 2))
        binding.instagram.setOnClickListener(SettingsClickListener(this, 3))
        binding.youtube.setOnClickListener(SettingsClickListener(this, 4))
        binding.tiktok.setOnClickListener(SettingsClickListener(this, 5))
        // A null link is ignored, so only a published referral link opens a page.
        viewModel.openReferral.tertiary.observe(viewLifecycleOwner) { link ->
            if (link != null) {
                LinkOpener.open(requireContext(), link)
            }
        }
        val liveData = viewModel.stateHolder.events as m0_2<*>
        liveData.e(x(), ObserverFunctionAdapter(2, ChangeListener(this, 0)))
        // updateUi is passed as a reference described by its name and a signature string; the
        // compiler does not check that string against the method.
        viewModel.viewState.e(x(), ObserverFunctionAdapter(2, ReceiverDispatcher(1, this, MainSettingsFragment::class.java, "updateUi", "updateUi(Lnet/dalnora/app/ui/mainscreen/settings/MainSettingsViewModel\$ViewState;)V", 0, 6)))
        val context = Z()
        val linkOpener = LinkOpener.listener
        // Without a listener, a new custom tabs connection is created and bound through the
        // application context, so the binding does not use the fragment's context; with one,
        // releaseRemote is called on it instead and no new binding is made.
        if (linkOpener == null) {
            // Binds to the Chrome custom tabs service.
            val connection = CustomTabsServiceConnection()
            val applicationContext = context.applicationContext
            connection.context = applicationContext.applicationContext
            val intent = Intent("android.support.customtabs.action.CustomTabsService")
            intent.setPackage("com.android.chrome")
            applicationContext.bindService(intent, connection, 33)
        } else {
            linkOpener.releaseRemote()
        }
        // Like the updateUi reference above, showRenewalProgress is named by strings that the
        // compiler does not check.
        renewalProgressCollector.d(viewModel, binding.root, ReceiverDispatcher(1, this, MainSettingsFragment::class.java, "showRenewalProgress", "showRenewalProgress(Lnet/dalnora/app/ui/renewal/RenewalHelper\$RenewalProgress;)V", 0, 7))
    }
}
