/*
 * Shows the details of one device whose id is read from the fragment arguments. onViewCreated
 * prepares a Custom Tabs connection, pads the root for system bars, builds the card and bottom
 * content views, and wires the menu rows. It then subscribes to the detail view model and launches
 * fetchData followed by observeData. Each details emission goes to updateDeviceInfo, which pushes
 * a map resource to the activity-scoped MapViewModel and refreshes the card and bottom rows. The
 * sharing and customize actions log an analytics event before starting their activity.
 */
package app.devicedetail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.core.view.WindowInsetsCompat.Type.systemBars
import androidx.core.view.updatePadding
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.t0_2
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope

import actions.CardMenuClickListener

import app.analytics3.MiscAnalytics

import bottomcontent.BottomContentDeviceView

import net.dalnora.app.R

import android.widget.PopupMenu

import app.customtabs.CustomTabsConnection as TabsServiceConnection

import app.viewbinding.viewBinding

import app.devicedetail.DeviceDetailsState as DeviceDetails
import details.Owns
import details.SharedWithMe
import details.Unowned

import detailstext.detailsDescription

import devicetext.deviceSubtitle

import window.doOnApplyWindowInsets

import java.util.Locale

import kotlinx.coroutines.launch

import localization.currentLocale

import map.DeviceResource
import map.MapResource
import map.MapViewModel
import map.NoResource

import net.dalnora.app.ui.mainscreen.item.detail.common.DetailListItem

import net.dalnora.app.databinding.BottomContentDeviceBinding
import databinding.FragmentDeviceDetailBinding
import net.dalnora.app.ui.mainscreen.item.detail.dalnora.DeviceSettingsOpenFrom
import net.dalnora.app.ui.settings.customize.device.CustomizeDeviceActivity
import net.dalnora.app.ui.share.SharingActivity
import net.dalnora.domain.device.DeviceId
import com.google.android.gms.location.b_2

import ownership.isOwner

import scan.ScanController

import support.ScrollEffect

import app.social.LinkOpener

import tracking.trackEvent
import tracking.trackEventWithParams

class DeviceDetailFragment :
    HiltFragmentBase(0),
    DeviceDetailCallback {

    /**
     * Scoped to the activity, so the resource, mode and start calls made here reach the same
     * MapViewModel that other activity content observes.
     */
    private val mapViewModel by activityViewModels<MapViewModel>()

    val detailViewModel: DeviceDetailViewModel by viewModels()

    val binding by viewBinding(FragmentDeviceDetailBinding::bind)

    /**
     * Both must be assigned before onViewCreated; reading an unassigned lateinit throws
     * UninitializedPropertyAccessException.
     */
    lateinit var screenViewTracker: t0_2
    lateinit var deviceEventsLogger: MiscAnalytics

    lateinit var deviceDetailCardView: DeviceDetailCard
    lateinit var bottomContentDeviceView: BottomContentDeviceView

    /**
     * The fragment must be created with a DeviceId under "arg_device_id"; if it is absent, the
     * first read fails on the non-null assertion.
     */
    private val deviceId: DeviceId by lazy { b_2.d0(requireArguments(), "arg_device_id", DeviceId::class.java)!! }

    /**
     * Created lazily, so the ScanController first exists at the first onPause.
     */
    private val lifecycleTracker by lazy { ScanController(this) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val context = requireContext()
        // Pre-bind Chrome's Custom Tabs service unless a client is already available.
        val client = LinkOpener.listener
        if (client == null) {
            val serviceConnection = TabsServiceConnection()
            val applicationContext = context.applicationContext
            serviceConnection.context = applicationContext.applicationContext
            val intent = Intent("android.support.customtabs.action.CustomTabsService")
            intent.setPackage("com.android.chrome")
            // BIND_AUTO_CREATE | BIND_WAIVE_PRIORITY
            applicationContext.bindService(intent, serviceConnection, 33)
        } else {
            client.warmup()
        }

        screenViewTracker.a(this, "DeviceDetail")

        val viewContainer = binding.root

        // The bottom padding is the view's own margin plus the system bar inset; for example, 16
        // plus 48 gives 64. Because the inset ignores visibility, it is kept even while the bars
        // are hidden.
        viewContainer.doOnApplyWindowInsets { v, insets, margins ->
            v.updatePadding(bottom = margins.bottom + insets.getInsetsIgnoringVisibility(systemBars()).bottom)
            insets
        }

        // This must be assigned before the deviceDetails observer below can fire, because
        // updateDeviceInfo reads deviceDetailCardView.
        deviceDetailCardView = DeviceDetailCard(requireContext(), binding, this)

        binding.deviceDetailStateButton.callback = this

        bottomContentDeviceView =
            BottomContentDeviceView(requireContext(), binding.bottomContentDeviceView, this)
        // The device's menu: each row through SettingsClickListener of its mode (0 referral, 1 voice control, 2 settings,
        // 3 help, 4 sharing); the referral link opens once loaded.
        val menuHost = app.ref.ValueHolder().apply { value = this@DeviceDetailFragment }
        val menu = binding.bottomContent
        listOf(menu.freeDalnoraItem to 0, menu.googleHomeAndAlexaItem to 1, menu.settingsItem to 2, menu.helpItem to 3, menu.shareDeviceItem to 4)
            .forEach { (item, mode) -> item.setOnClickListener(SettingsClickListener(menuHost, mode)) }
        // A null or empty URL is ignored, so only a loaded referral link opens a tab.
        detailViewModel.referralLauncher.tertiary.observe(viewLifecycleOwner) { url ->
            if (!url.isNullOrEmpty()) LinkOpener.openCustomTab(requireContext(), url, app.social.TransitionType.SLIDE_UP)
        }

        val scrollView = binding.scrollView
        val nestedDetailView = binding.nestedDetailView
        ScrollEffect(nestedDetailView, scrollView)

        detailViewModel.deviceDetails.observe(viewLifecycleOwner, ::updateDeviceInfo)
        // The emitted value is unused; every scanStart emission starts the map view model.
        detailViewModel.scanStart.observe(viewLifecycleOwner) {
            mapViewModel.start()
        }

        detailViewModel.modeSource.mode.observe(viewLifecycleOwner, mapViewModel::setMode)

        with(detailViewModel) {
            // The locale is read once per view creation and passed to both calls.
            val locale = requireContext().currentLocale
            // fetchData completes before observeData starts. Both run in viewModelScope, so they
            // outlive the view, and every new view launches them again.
            viewModelScope.launch {
                fetchData(deviceId, locale)
                observeData(deviceId, locale)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        lifecycleTracker.pause()
    }

    override fun onStop() {
        super.onStop()
        lifecycleTracker.stop()
    }

    /**
     * Delegates to openSharing, which the menu path can also call directly.
     */
    override fun shareDevice() = openSharing()

    fun openSharing() {
        // This does nothing until details have loaded. The event name depends on ownership, and
        // the intent carries the loaded device.id under "item_id".
        detailViewModel.deviceDetails.value?.device?.let { device ->
            if (isOwner(device.state)) {
                trackEvent(deviceEventsLogger.firebaseAnalytics, "device_sharing_owner_settings")
            } else {
                trackEvent(deviceEventsLogger.firebaseAnalytics, "device_sharing_settings")
            }

            val intent = Intent(requireContext(), SharingActivity::class.java)
            intent.putExtra("item_id", device.id)
            startActivity(intent)
        }
    }

    /**
     * The when is exhaustive over the two DeviceSettingsOpenFrom values, which map to "name" or
     * "menu".
     */
    fun openCustomizeDevice(from: DeviceSettingsOpenFrom) {
        trackEventWithParams(
            deviceEventsLogger.firebaseAnalytics,
            "device_settings",
            "open_from" to when (from) {
                DeviceSettingsOpenFrom.Name -> "name"
                DeviceSettingsOpenFrom.Menu -> "menu"
            },
        )

        val intent = Intent(requireContext(), CustomizeDeviceActivity::class.java)
        // This uses the argument deviceId rather than the loaded details, so it works before any
        // data arrives.
        intent.putExtra("device_id", deviceId)
        startActivity(intent)
    }

    fun updateDeviceInfo(deviceDetails: DeviceDetails) {
        val device = deviceDetails.device

        // The device itself is shown on the map only while it has a location.
        val resource: MapResource = if (device.location != null) DeviceResource(device, null) else NoResource

        mapViewModel.resource.value = resource

        val cardView = deviceDetailCardView
        val cardDevice = deviceDetails.device
        val cardBinding = cardView.binding
        val nameText = cardBinding.nameText
        val ownershipView = cardBinding.ownershipView
        nameText.text = cardDevice.name
        val cardContext = cardView.context
        cardBinding.subtitleText.text = deviceSubtitle(cardDevice, cardContext)
        cardBinding.descriptionText.text = detailsDescription(deviceDetails, cardContext)
        // The ownership view is shown for Owns and SharedWithMe and hidden for Unowned, the
        // reverse of the remove row below.
        cardBinding.deviceDetailStateButton.bindDeviceInfo(cardDevice)
        ownershipView.visibility = when (cardDevice.state) {
            Owns, SharedWithMe -> View.VISIBLE
            Unowned -> View.GONE
        }
        // The name popup is created once and opened by tapping the name.
        if (cardView.namePopup == null) {
            val namePopup = PopupMenu(cardContext, nameText)
            namePopup.menu.add(R.string.Option_SetName)
            namePopup.setOnMenuItemClickListener(CardMenuClickListener(cardView, 11))
            cardView.namePopup = namePopup
            // The null check makes the popup and click listener attach only on the first update,
            // not on every emission.
            nameText.setOnClickListener(CardNameClickListener(cardView, 0))
        }

        val bottomView = bottomContentDeviceView
        val bottomContentDeviceBinding = bottomView.binding
        // The bottom view's target is used as the Context for strings and the locale.
        val bottomContext = bottomView.target

        val settingsRowView = bottomContentDeviceBinding.settingsRowView as DetailListItem
        settingsRowView.setTitle(bottomContext.getString(R.string.Option_Settings_Device))

        // The chipolosite setting is not offered for these locales.
        val appLocale = bottomContext.currentLocale
        // Only the language is compared, so any regional variant of ru matches. The row is only
        // hidden here and is never set visible again.
        if (arrayOf(Locale("ru")).firstOrNull { it.language == appLocale.language } != null) {
            bottomContentDeviceBinding.chipolositeSettingRowView.visibility = View.GONE
        }

        // The remove row is visible only for Unowned devices.
        bottomContentDeviceBinding.removeRowView.visibility = when (device.state) {
            Owns, SharedWithMe -> View.GONE
            Unowned -> View.VISIBLE
        }
    }

    // sharedOptions (read only by app/border/WindowInsetsPaddingFunctionUnbuiltKinds.kt) is in
    // DeviceDetailFragmentUnbuiltKinds.kt.
    companion object
}
