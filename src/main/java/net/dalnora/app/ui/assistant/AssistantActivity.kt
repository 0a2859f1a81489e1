/*
 * A setup screen that walks the user through the permissions and system toggles the app needs
 * (location, background location, Bluetooth, battery optimisation exemption, notifications,
 * physical activity, an autostart setting) and returns RESULT_OK when Continue is pressed.
 * onCreate wires each row's button to a runtime PermissionRequester. Once a request would no
 * longer prompt, the button opens the app-details settings screen instead, and
 * permissionInSettingsState records which row sent the user there so it survives recreation.
 * renderAssistantState sets the texts for the AssistantType once and logs missing grants.
 * refreshPermissionUi then re-derives every row and the Continue button from live checks, and it
 * runs again after each permission result, return from the settings launcher, resume, Bluetooth or
 * motion callback and successful battery poll. Apart from isScreenReady, viewModel.cached and
 * permissionInSettingsState, nothing about grants is stored between refreshes.
 */
package net.dalnora.app.ui.assistant

import analytics.AssistantEventsLogger
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.provider.Settings
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.ScrollView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.view.doOnNextLayout
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.fragment.app.t0_2
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import app.lifecycle.ActivitySetup
import app.transition.BaseActivity
import bluetooth.BluetoothStateMonitor
import net.dalnora.app.R
import dagger.hilt.android.AndroidEntryPoint
import databinding.ActivityAssistantBinding
import app.util7.SharedHelpers
import javax.inject.Inject
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import motion.MotionController
import net.dalnora.app.permission.PermissionResult
import net.dalnora.model.util.NetworkUtils
import net.dalnora.app.assistantnotification.CyteRiaNotificationControl as ConnectionAssistantNotificationControl
import app.permission3.PermissionHints
import app.permission3.NotificationPermissionText
import app.permission3.PermissionFlows
import app.permission3.getLocationPermissionText
import app.permission3.BatteryOptimizationUtils
import permissions.PermissionRequester
import app.notification.PermissionAlertHandler as PermissionSettingsNotificationPresenter
import app.guide.actions.BackgroundLocation
import app.guide.actions.Location2
import app.guide.actions.NearbyDevices
import app.guide.actions.PhysicalActivity
import com.google.android.material.snackbar.Snackbar
import net.dalnora.app.ui.customviews.SnackbarFactory
import text.TextHighlighter
import app.window.WindowUtils
import app.window.getLocationPermissionHint
import app.compat2.AppHelpers

@AndroidEntryPoint
class AssistantActivity : app.sharecode.BaseInjectedActivity(2) {

    companion object {
        const val NO_FLAGS: Int = 0
    }

    /**
     * Names the row that last sent the user to the app-details settings screen.
     * logPermissionInSettings picks its analytics event from it, and openAppDetailsSettings picks
     * the guide alert to show. It is Parcelable so onSaveInstanceState can put it in the bundle.
     */
    enum class PermissionInSettingsState() : Parcelable {
        NONE, FOREGROUND_LOCATION, BACKGROUND_LOCATION, BLUETOOTH, NOTIFICATION, PHYSICAL_ACTIVITY, XIAOMI_AUTOSTART;

        override fun describeContents(): Int = 0

        /**
         * Only the constant's name is written and createFromParcel turns it back with valueOf, so
         * renaming a constant makes valueOf throw for a parcel written under the old name, and a
         * null string fails at the !! operator.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(name)
        }

        /**
         * A companion object named CREATOR is exposed to Java as a static CREATOR field, which is
         * where the Parcelable machinery looks for the creator.
         */
        companion object CREATOR : Parcelable.Creator<PermissionInSettingsState> {
            override fun createFromParcel(source: Parcel) =
                PermissionInSettingsState.valueOf(source.readString()!!)

            override fun newArray(size: Int) = arrayOfNulls<PermissionInSettingsState>(size)
        }
    }

    @Inject
    lateinit var screenViewTracker: t0_2

    @Inject
    lateinit var assistantEventsLogger: AssistantEventsLogger

    @Inject
    lateinit var cyteRiaNotificationControl: ConnectionAssistantNotificationControl

    @Inject
    lateinit var permissionSettingsNotificationPresenter: PermissionSettingsNotificationPresenter

    /**
     * Scoped to the activity, so the cached flag that marks a pending trip to the battery settings
     * survives configuration changes along with the activity's record of it.
     */
    internal val viewModel: AssistantAccessViewModel by viewModels()

    /**
     * Thread-safety mode NONE is enough because the binding is only touched from main-thread code;
     * the first read in onCreate's setContentView performs the inflation.
     */
    internal val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityAssistantBinding.inflate(layoutInflater)
    }

    /**
     * Starts as NONE and is restored in onCreate. The battery button's settings path and the
     * snackbar action open settings without assigning it, so they reuse whatever value was last
     * set.
     */
    internal var permissionInSettingsState = PermissionInSettingsState.NONE

    /**
     * Becomes true only in the CONNECTION type, after viewModel.awaitScreenReady() returns. Until
     * then the physical-activity row is not painted, the auto-scroll is skipped and physical
     * activity does not block Continue; FIND_DEVICE keeps it false.
     */
    private var isScreenReady: Boolean = false

    /**
     * The callback is empty: the result of the battery-settings screen is picked up by
     * pollUnrestrictedBattery when the activity resumes. registerForActivityResult has to run
     * before the activity is STARTED, which is why this is a property initialiser.
     */
    internal val startActivityLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }

    /**
     * Started and stopped by setScanningActive and stopped again in onDestroy; each callback
     * repaints the rows.
     */
    private val motionController = MotionController(this) {
        refreshPermissionUi()
    }

    /**
     * Started in onResume; onPause unregisters its receiver and location monitor by hand. Each
     * callback repaints the rows, so toggling Bluetooth or location outside the app updates the
     * screen.
     */
    private val bluetoothStateMonitor = BluetoothStateMonitor(this) {
        refreshPermissionUi()
    }

    /**
     * Lazy so the intent extras are read on first use, after the activity is attached; the cast
     * throws ClassCastException if the provider yields another type.
     */
    internal val assistantType: AssistantType by lazy {
        // Read under the keys the callers put (AssistantIntents); a launch without the extra (the
        // assistant notification) is the CONNECTION assistant.
        AssistantExtraProvider(this, AssistantExtraProvider.EXTRA_ASSISTANT_TYPE).invoke() as AssistantType
    }

    /**
     * When true, network connectivity joins the Continue requirement, the network row is painted,
     * and in FIND_DEVICE the scanning indicator and motion controller are turned on.
     */
    private val networkConnectionEnabled: Boolean by lazy {
        AssistantExtraProvider(this, AssistantExtraProvider.EXTRA_REQUEST_NETWORK).invoke() as Boolean
    }

    /**
     * Each requester pairs a permission array with the handler that receives its PermissionResult;
     * shouldOpenSettings() decides whether the row's button goes to app settings instead of
     * prompting.
     */
    internal val activityRecognitionPermission: PermissionRequester =
        PermissionRequester(this, arrayOf("android.permission.ACTIVITY_RECOGNITION"), ::handlePhysicalActivityPermissionResult)
    /**
     * Fine and coarse are asked for together. From API 31 the user may grant only coarse, which is
     * why the hint and the location-services row look at the two grants separately.
     */
    private val foregroundLocationPermission: PermissionRequester =
        PermissionRequester(
            this,
            arrayOf("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"),
            ::handleForegroundLocationPermissionsResult,
        )
    /**
     * Requested on its own, and only from requestNextPermission once foreground location is held
     * and the API level is 29 or higher.
     */
    private val backgroundLocationPermission: PermissionRequester =
        PermissionRequester(this, arrayOf("android.permission.ACCESS_BACKGROUND_LOCATION"), ::handleBackgroundLocationPermissionResult)
    /**
     * These permissions exist from API 31, and the row's button is wired only there.
     */
    internal val bluetoothPermission: PermissionRequester =
        PermissionRequester(
            this,
            arrayOf("android.permission.BLUETOOTH_SCAN", "android.permission.BLUETOOTH_CONNECT"),
            ::handleBluetoothPermissionsResult,
        )
    /**
     * POST_NOTIFICATIONS exists from API 33; the button is wired only there and the row is hidden
     * below it.
     */
    internal val notificationPermission: PermissionRequester =
        PermissionRequester(this, arrayOf("android.permission.POST_NOTIFICATIONS"), ::handleNotificationPermissionResult)

    /**
     * Every openAppDetailsSettings call launches through here, so coming back from the settings
     * screen repaints the rows with whatever the user changed there.
     */
    internal val appSettingsLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            refreshPermissionUi()
        }

    // Lifecycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        screenViewTracker.a(this, "Assistant")

        // A null result from the saved bundle falls back to NONE, so a fresh start and a missing
        // key behave alike.
        if (savedInstanceState != null) {
            val state = com.google.android.gms.location.b_2.d0(
                savedInstanceState,
                "permission_in_settings_state",
                PermissionInSettingsState::class.java,
            ) as PermissionInSettingsState?
            permissionInSettingsState = state ?: PermissionInSettingsState.NONE
        }

        ActivitySetup.apply(this)

        val location = binding.requiredPermissions.location
        // Opened with plain startActivity, not a launcher, so there is no result callback; the
        // refresh in onResume picks up the new toggle state.
        location.locationServicesButton.setOnClickListener {
            startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
        }
        // Both location buttons share requestNextPermission, which decides from the current grants
        // whether to ask for foreground or background location or to go to settings.
        location.foregroundLocationButton.setOnClickListener {
            requestNextPermission()
        }
        location.backgroundLocationButton.setOnClickListener {
            requestNextPermission()
        }
        // When a prompt would no longer appear, the row state is recorded before logging and
        // opening settings, because both of those read permissionInSettingsState; otherwise the
        // result arrives in handlePhysicalActivityPermissionResult.
        binding.physicalActivityPermissionButton.setOnClickListener {
            if (activityRecognitionPermission.shouldOpenSettings()) {
                permissionInSettingsState = PermissionInSettingsState.PHYSICAL_ACTIVITY
                logPermissionInSettings()
                openAppDetailsSettings()
            } else {
                activityRecognitionPermission.request()
            }
        }
        // The button is only enabled when refreshPermissionUi's requirements for the current
        // AssistantType hold.
        binding.continueButton.setOnClickListener {
            setResult(RESULT_OK)
            finish()
        }

        val bluetooth = binding.requiredPermissions.bluetooth
        // The binding exposes the Bluetooth permission views as nullable; the code dereferences
        // them only behind API 31 checks, so the layout used there must contain them or the !!
        // operator throws.
        if (Build.VERSION.SDK_INT >= 31) {
            bluetooth.bluetoothPermissionButton!!.setOnClickListener {
                if (bluetoothPermission.shouldOpenSettings()) {
                    permissionInSettingsState = PermissionInSettingsState.BLUETOOTH
                    logPermissionInSettings()
                    openAppDetailsSettings()
                } else {
                    bluetoothPermission.request()
                }
            }
        }

        // Opens the system Bluetooth screen directly; the state monitor callback or onResume
        // repaints the row afterwards.
        bluetooth.bluetoothButton.setOnClickListener {
            startActivity(Intent(Settings.ACTION_BLUETOOTH_SETTINGS))
        }

        val battery = binding.requiredPermissions.unrestrictedBattery
        // Wired only where an exemption can be requested. For the manufacturer matched by the
        // string check, while not yet exempt, the tap goes to app details with
        // permissionInSettingsState unchanged. Otherwise it sets viewModel.cached so the next
        // resume starts pollUnrestrictedBattery, then opens the battery optimisation list.
        if (BatteryOptimizationUtils.canRequestBatteryOptimizationExemption(this)) {
            battery.unrestrictedBatteryButton.setOnClickListener {
                if (!BatteryOptimizationUtils.isIgnoringBatteryOptimizations(this) && "xiaomi".equals(Build.MANUFACTURER, ignoreCase = true)) {
                    openAppDetailsSettings()
                } else {
                    viewModel.cached = true
                    startActivityLauncher.launch(Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS))
                }
            }
        }

        if (Build.VERSION.SDK_INT >= 33) {
            binding.notificationPermissionButton.setOnClickListener {
                if (notificationPermission.shouldOpenSettings()) {
                    permissionInSettingsState = PermissionInSettingsState.NOTIFICATION
                    logPermissionInSettings()
                    openAppDetailsSettings()
                } else {
                    notificationPermission.request()
                }
            }
        }

        // There is no runtime request for autostart, so this row always goes through the settings
        // screen.
        if (AppHelpers.shouldShowAutostartPrompt(this)) {
            binding.xiaomiAutostartButton.setOnClickListener {
                permissionInSettingsState = PermissionInSettingsState.XIAOMI_AUTOSTART
                logPermissionInSettings()
                openAppDetailsSettings()
            }
        }

        // Rendering runs once per onCreate. Because renderAssistantState suspends, polling only
        // starts after it finishes; repeatOnLifecycle then starts pollUnrestrictedBattery on every
        // resume and cancels it on pause.
        lifecycleScope.launch {
            renderAssistantState()
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                pollUnrestrictedBattery()
            }
        }
    }

    // Waits up to 20 * 200 ms for the battery exemption granted in settings to take effect.
    suspend fun pollUnrestrictedBattery() {
        // Without a pending battery-settings trip, ordinary resumes return here and do not poll.
        if (!viewModel.cached) return

        // If the exemption never shows up within the loop, cached stays true, so every later
        // resume polls again until it is seen.
        repeat(20) {
            if (BatteryOptimizationUtils.isIgnoringBatteryOptimizations(this)) {
                assistantEventsLogger.log(assistantType, "unrestr_batt_perm_given")
                // Cleared before the repaint so a later resume does not poll or log the grant a
                // second time.
                viewModel.cached = false

                refreshPermissionUi()
                return
            }

            // delay is cancellable, so pausing the activity ends the loop through
            // repeatOnLifecycle.
            delay(200.milliseconds)
        }
    }

    /**
     * Called by the permission handlers after a permanent denial, once they have set
     * permissionInSettingsState, so the action logs the right event and opens settings with the
     * matching guide.
     */
    internal fun showNeverAskSnackbar() {
        SnackbarFactory.make(
            binding.root,
            R.string.permission_never_ask,
            Snackbar.LENGTH_LONG,
        ).setAction(R.string.permission_action_app_settings) {
            logPermissionInSettings()
            openAppDetailsSettings()
        }.show()
    }

    /**
     * Sets the texts and row visibility for the AssistantType, logs one analytics event for each
     * unmet grant at screen open, and ends with a full repaint. It is called once from onCreate.
     */
    suspend fun renderAssistantState() {
        // The toolbar takes the top inset and the content the bottom inset as padding, so neither
        // sits under the system bars.
        WindowUtils.attachInsetsListener(binding.toolbar) { view, insets ->
            view.updatePadding(top = insets.top)
        }
        WindowUtils.attachInsetsListener(binding.contentContainer) { view, insets ->
            view.updatePadding(bottom = insets.bottom)
        }

        // When this is false, the background-location and location-services rows are hidden in
        // both assistant types.
        val targetDevice = viewModel.isAllowed()
        when (assistantType) {
            AssistantType.CONNECTION -> {
                binding.toolbar.setTitle(R.string.assistant_title)
                binding.description.setText(R.string.assistant_desc)

                val location = binding.requiredPermissions.location
                when {
                    // API 31+ uses the precise-location wording and shows the Bluetooth permission
                    // row. API 29–30 keeps the plain wording. Below 29 there is no separate
                    // background permission, so the foreground row uses the combined description
                    // and hides its hint.
                    Build.VERSION.SDK_INT >= 31 -> {
                        location.locationPermissionsTitle.setText(R.string.assistant_precise_location_permissions_title)
                        location.foregroundLocationSubtitle.setText(R.string.AddDalnora_ForegroundLocationPermissions_Subtitle)
                        location.foregroundLocationDescription.setText(R.string.AddDalnora_LocationPermissions_Description_Foreground)

                        val bluetooth = binding.requiredPermissions.bluetooth
                        bluetooth.bluetoothPermissionLayout!!.isVisible = true
                        bluetooth.bluetoothPermissionTitle!!.setText(R.string.assistant_bluetooth_permissions_title)
                        bluetooth.bluetoothPermissionSubtitle!!.setText(R.string.AddDalnora_BluetoothPermissions_Subtitle)
                        bluetooth.bluetoothPermissionDescription!!.setText(R.string.AddDalnora_BluetoothPermissions_Description)

                        bluetooth.bluetoothPermissionSeparator.isVisible = true
                    }
                    Build.VERSION.SDK_INT >= 29 -> {
                        location.locationPermissionsTitle.setText(R.string.assistant_location_permissions_title)
                        location.foregroundLocationSubtitle.setText(R.string.AddDalnora_LocationPermissions_Subtitle)
                        location.foregroundLocationDescription.setText(R.string.AddDalnora_LocationPermissions_Description_Foreground)
                    }
                    else -> {
                        location.locationPermissionsTitle.setText(R.string.assistant_location_permissions_title)
                        location.foregroundLocationSubtitle.setText(R.string.AddDalnora_LocationPermissions_Subtitle)
                        location.foregroundLocationDescription.setText(R.string.AddDalnora_LocationPermissions_Description)
                        location.foregroundLocationHint.isVisible = false
                    }
                }

                when {
                    // The background description is set only where the background row can be
                    // visible, since the layout's visibility below uses the same API 29 test.
                    Build.VERSION.SDK_INT >= 29 -> {
                        location.backgroundLocationDescription.setText(R.string.AddDalnora_LocationPermissions_Description)
                    }
                }

                location.locationServicesDescription.setText(R.string.AddDalnora_LocationServices_Bluetooth_Description)
                location.backgroundLocationLayout.isVisible = Build.VERSION.SDK_INT >= 29 && targetDevice
                location.locationServicesLayout.isVisible = targetDevice
                location.locationServicesDivider.isVisible = targetDevice

                // For the matched manufacturer the hint highlights the no-restrictions setting
                // name, and while not yet exempt the button reads as app settings, matching the
                // path its click takes in onCreate; other devices get the generic allow hint and
                // button.
                if (BatteryOptimizationUtils.canRequestBatteryOptimizationExemption(this)) {
                    val battery = binding.requiredPermissions.unrestrictedBattery
                    val manufacturer = Build.MANUFACTURER
                    battery.unrestrictedBatteryHint.text = when {
                        "xiaomi".equals(manufacturer, ignoreCase = true) -> {
                            val name = PermissionFlows.getLocalizedString(this, R.string.Permission_UnrestrictedBattery_NoRestrictions)
                            TextHighlighter.highlight(
                                getString(R.string.Permission_Instructions_Settings_Short_Format, name),
                                false,
                                name,
                            )
                        }
                        else -> {
                            val name = PermissionFlows.getLocalizedString(this, R.string.AddDalnora_LocationPermissions_Allow)
                            TextHighlighter.highlight(
                                getString(R.string.CyteRia_LocationPermissions_Hint_Format, name),
                                false,
                                name,
                            )
                        }
                    }
                    battery.unrestrictedBatteryButton.setText(
                        when {
                            !BatteryOptimizationUtils.isIgnoringBatteryOptimizations(this) && "xiaomi".equals(
                                manufacturer,
                                ignoreCase = true,
                            ) ->
                                R.string.permission_action_app_settings

                            else ->
                                R.string.assistant_button
                        },
                    )
                }

                // Runs in its own coroutine so rendering is not held up while awaitScreenReady
                // suspends. When it returns, isScreenReady flips and the repaint adds the
                // physical-activity row and requirement. lifecycleScope cancels it if the activity
                // is destroyed first.
                lifecycleScope.launch {
                    viewModel.awaitScreenReady()
                    isScreenReady = true
                    refreshPermissionUi()
                }

                // The connection flow never shows the scanning indicator and keeps the motion
                // controller stopped.
                setScanningActive(false)
            }
            // The find-device flow hides the physical-activity, Bluetooth permission and battery
            // rows and, through isScreenReady false, drops physical activity from its
            // requirements; scanning runs only when a network connection was requested.
            AssistantType.FIND_DEVICE -> {
                binding.toolbar.setTitle(R.string.assistant_find_device_title)
                binding.description.setText(R.string.assistant_find_device_description)

                val location = binding.requiredPermissions.location

                location.foregroundLocationSubtitle.setText(R.string.FindDevice_LocationPermissions_Subtitle)
                when {
                    Build.VERSION.SDK_INT >= 29 -> {
                        location.foregroundLocationDescription.setText(R.string.FindDevice_LocationPermissions_Description_Foreground)
                    }
                    else -> {
                        location.foregroundLocationDescription.setText(R.string.FindDevice_Location_Permissions_Description)
                        location.foregroundLocationHint.isVisible = false
                    }
                }

                when {
                    Build.VERSION.SDK_INT >= 29 -> {
                        location.backgroundLocationDescription.setText(R.string.FindDevice_Location_Permissions_Description)
                    }
                }

                location.locationServicesDescription.setText(R.string.assistant_location_services_find_device_desc)
                location.backgroundLocationLayout.isVisible = Build.VERSION.SDK_INT >= 29 && targetDevice
                location.locationServicesLayout.isVisible = targetDevice
                location.locationServicesDivider.isVisible = targetDevice

                binding.networkConnectionDescription.setText(R.string.assistant_network_connection_find_device_desc)
                isScreenReady = false
                binding.physicalActivityPermissionLayout.isVisible = false

                val bluetooth = binding.requiredPermissions.bluetooth
                if (Build.VERSION.SDK_INT >= 31) {
                    bluetooth.bluetoothPermissionLayout!!.isVisible = false
                }
                bluetooth.bluetoothPermissionSeparator.isVisible = false
                binding.requiredPermissions.unrestrictedBattery.unrestrictedBatteryLayout.isVisible = false

                setScanningActive(networkConnectionEnabled)
            }
        }

        // The notification row exists only where POST_NOTIFICATIONS is a runtime permission, API
        // 33 and up.
        binding.notificationPermissionLayout.isVisible = Build.VERSION.SDK_INT >= 33

        binding.xiaomiAutostartLayout.isVisible = AppHelpers.shouldShowAutostartPrompt(this)

        // On API 31+ the separate coarse, fine and Bluetooth checks each log their own event;
        // below that a single foreground-location event is logged instead.
        if (Build.VERSION.SDK_INT >= 31 ||
            Build.VERSION.SDK_INT >= 31
        ) {
            if (!com.bumptech.glide.d_2.v(this)) {
                assistantEventsLogger.log(
                    assistantType,
                    "coarse_loc_perm_missing",
                )
            }
            if (!com.bumptech.glide.d_2.w(this)) {
                assistantEventsLogger.log(
                    assistantType,
                    "fine_loc_perm_missing",
                )
            }
            if (!com.bumptech.glide.d_2.e(this)) {
                assistantEventsLogger.log(
                    assistantType,
                    "bt_perm_missing",
                )
            }
        } else if (!com.bumptech.glide.d_2.x(this)) {
            assistantEventsLogger.log(
                assistantType,
                "fg_loc_perm_missing",
            )
        }
        if (!com.bumptech.glide.d_2.u(this)) {
            assistantEventsLogger.log(
                assistantType,
                "bg_loc_perm_missing",
            )
        }
        // The motion event is always logged under CONNECTION whatever assistantType is, the same
        // as in logPermissionInSettings.
        if (!com.bumptech.glide.d_2.A(this)) {
            assistantEventsLogger.log(
                AssistantType.CONNECTION,
                "motion_perm_missing",
            )
        }
        if (!com.bumptech.glide.d_2.y(this)) {
            assistantEventsLogger.log(
                assistantType,
                "notif_perm_missing",
            )
        }
        if (AppHelpers.shouldShowAutostartPrompt(this) && !AppHelpers.isAutostartEnabled(this)) {
            assistantEventsLogger.log(
                assistantType,
                "xiaomi_as_perm_missing",
            )
        }
        if (!BatteryOptimizationUtils.isIgnoringBatteryOptimizations(this)) {
            assistantEventsLogger.log(
                assistantType,
                "unrestr_batt_perm_missing",
            )
        }

        // This first repaint runs after all texts are set, so labels chosen by the refresh, such
        // as the settings wording, are not overwritten by the static texts above.
        refreshPermissionUi()
    }

    /**
     * Re-derives every row and the Continue button from live permission and system checks, so
     * calling it again is harmless. It touches views and so must run on the main thread.
     */
    fun refreshPermissionUi() {
        // Hidden only when all three hold. For example, FIND_DEVICE without a network request on
        // API 30 has isScreenReady false, so the header is gone; on API 33 it shows for the
        // notification row.
        binding.additionalPermissionsHeader.isGone =
            !networkConnectionEnabled && Build.VERSION.SDK_INT < 33 && !isScreenReady

        val hasForegroundLocationPermission = com.bumptech.glide.d_2.x(this)
        val hasBackgroundLocationPermission = com.bumptech.glide.d_2.u(this)
        val isLocationToggleOn = com.google.android.play.core.appupdate.b_2.l0(this)
        val hasBluetooth = SharedHelpers.isBluetoothEnabled(this)
        val isNetworkConnected = NetworkUtils.isConnected(this)
        val hasPhysicalActivityPermission = com.bumptech.glide.d_2.A(this)
        val hasNotifications = com.bumptech.glide.d_2.y(this)
        val hasUnrestrictedBattery = BatteryOptimizationUtils.isIgnoringBatteryOptimizations(this)
        // Evaluated once so the button label and the hint text below agree.
        val foregroundLocationInSettings = foregroundLocationPermission.shouldOpenSettings()
        val hasFineOrCoarseLocationPermission =
            com.bumptech.glide.d_2.w(this) || com.bumptech.glide.d_2.v(this)

        val location = binding.requiredPermissions.location
        // Location-services controls stay disabled until either fine or coarse location is held.
        location.locationServicesTitle.isEnabled = hasFineOrCoarseLocationPermission
        location.locationServicesDescription.isEnabled = hasFineOrCoarseLocationPermission
        location.locationServicesButton.isEnabled = hasFineOrCoarseLocationPermission

        // Granted rows show their check, fade out their icon and hide their button. Using
        // isInvisible rather than isGone for the check keeps its space in the layout.
        location.foregroundLocationCheck.isInvisible = !hasForegroundLocationPermission
        toggleViewWithFade(location.foregroundLocationIcon, hasForegroundLocationPermission)
        location.foregroundLocationButton.isVisible = !hasForegroundLocationPermission
        location.foregroundLocationButton.setText(
            when {
                !hasForegroundLocationPermission && foregroundLocationInSettings -> R.string.permission_action_app_settings
                else -> R.string.assistant_button
            },
        )

        // Below API 29 the hint is null, and the isVisible line below hides it for that reason.
        val coarseOrFineLocationText =
            when {
                Build.VERSION.SDK_INT >= 29 -> {
                    PermissionHints.buildLocationPermissionHint(
                        this,
                        com.bumptech.glide.d_2.w(this),
                        com.bumptech.glide.d_2.v(this),
                        foregroundLocationInSettings,
                    )
                }
                else -> null
            }

        location.foregroundLocationHint.run {
            text = coarseOrFineLocationText
            isVisible = !hasForegroundLocationPermission && coarseOrFineLocationText != null
        }

        // The background button stays disabled until foreground location is held. It reads as app
        // settings only when foreground is held and the background request would no longer prompt,
        // and its hint shows only in that held-foreground state.
        if (Build.VERSION.SDK_INT >= 29) {
            val backgroundLocationInSettings = backgroundLocationPermission.shouldOpenSettings()
            val hasForegroundLocationPermissionOn = com.bumptech.glide.d_2.x(this)

            location.backgroundLocationButton.run {
                isEnabled = hasForegroundLocationPermissionOn
                isVisible = !hasBackgroundLocationPermission
            }

            location.backgroundLocationCheck.isInvisible = !hasBackgroundLocationPermission
            toggleViewWithFade(location.backgroundLocationIcon, hasBackgroundLocationPermission)

            location.backgroundLocationButton.setText(
                when {
                    hasForegroundLocationPermissionOn && backgroundLocationInSettings -> R.string.permission_action_app_settings
                    else -> R.string.assistant_button
                },
            )

            location.backgroundLocationHint.run {
                text = getLocationPermissionHint(this@AssistantActivity, backgroundLocationInSettings)
                isVisible = !hasBackgroundLocationPermission && hasForegroundLocationPermissionOn
            }
        }

        // The system location toggle row: when it is on, the check replaces the button; when it is
        // off, the check goes invisible and the button returns.
        if (isLocationToggleOn) {
            location.locationServicesButton.isVisible = false
            location.locationServicesCheck.isVisible = true

            toggleViewWithFade(location.locationServicesIcon, true)
        } else {
            location.locationServicesButton.isVisible = true
            location.locationServicesCheck.isInvisible = true

            toggleViewWithFade(location.locationServicesIcon, false)
        }

        val bluetooth = binding.requiredPermissions.bluetooth
        // The Bluetooth toggle row follows the same pattern; while Bluetooth is off, the settings
        // button's enabled state depends on a separate check.
        if (hasBluetooth) {
            bluetooth.bluetoothButton.run {
                isVisible = false
            }

            bluetooth.bluetoothCheck.run {
                isVisible = true
            }

            toggleViewWithFade(bluetooth.bluetoothIcon, true)
        } else {
            bluetooth.bluetoothButton.run {
                isVisible = true
                isEnabled = com.bumptech.glide.d_2.e(this@AssistantActivity)
            }

            bluetooth.bluetoothCheck.run {
                isInvisible = true
            }

            toggleViewWithFade(bluetooth.bluetoothIcon, false)
        }

        // Painted only where an exemption can be requested; once exempt, the icon, button and hint
        // go and the check appears.
        if (BatteryOptimizationUtils.canRequestBatteryOptimizationExemption(this)) {
            val battery = binding.requiredPermissions.unrestrictedBattery
            val icon = battery.unrestrictedBatteryIcon
            icon.isVisible = !hasUnrestrictedBattery
            battery.unrestrictedBatteryCheck.isInvisible = !hasUnrestrictedBattery
            battery.unrestrictedBatteryButton.isVisible = !hasUnrestrictedBattery
            toggleViewWithFade(icon, hasUnrestrictedBattery)
            battery.unrestrictedBatteryHint.isVisible = !hasUnrestrictedBattery
        }

        // When offline, the description gets the secondary enable-network sentence appended after
        // a space; online it shows the base text alone.
        if (networkConnectionEnabled) {
            binding.networkConnectionCheck.isInvisible = isNetworkConnected.not()

            toggleViewWithFade(binding.networkConnectionIcon, isNetworkConnected)

            binding.networkConnectionDescription.text =
                if (isNetworkConnected) {
                    getString(R.string.assistant_network_connection_find_device_desc)
                } else {
                    getString(
                        R.string.assistant_network_connection_find_device_desc,
                    ) + ' ' + getString(
                        R.string.AddDalnora_EnableNetwork_SecondaryDescription,
                    )
                }
        }

        // The physical-activity row is painted only after awaitScreenReady, through
        // showPermissionState.
        if (isScreenReady) {
            showPermissionState(hasPhysicalActivityPermission)

            // Scrolls to the bottom once the listed location, Bluetooth and network conditions
            // hold while physical activity or notifications is still missing.
            if (com.bumptech.glide.d_2.e(this) &&
                hasForegroundLocationPermission &&
                hasBackgroundLocationPermission &&
                isLocationToggleOn &&
                hasBluetooth &&
                (!networkConnectionEnabled || isNetworkConnected) &&
                (!hasPhysicalActivityPermission || !hasNotifications)
            ) {
                // fullScroll needs a measured ScrollView. If a layout pass is pending, scrolling
                // now would use stale sizes, so the scroll waits for the next layout.
                if (binding.scrollView.isLaidOut && !binding.scrollView.isLayoutRequested) {
                    binding.scrollView.fullScroll(ScrollView.FOCUS_DOWN)
                } else {
                    binding.scrollView.doOnNextLayout {
                        (it as ScrollView).fullScroll(ScrollView.FOCUS_DOWN)
                    }
                }
            }
        }

        // The hint switches to settings instructions naming the Nearby devices permission when a
        // prompt would no longer appear; in both cases the localized allow label is highlighted.
        if (Build.VERSION.SDK_INT >= 31) {
            val hasBluetoothPermission = com.bumptech.glide.d_2.e(this)
            val isBluetoothSettingsEnabled = bluetoothPermission.shouldOpenSettings()
            bluetooth.bluetoothPermissionCheck!!.isInvisible = !hasBluetoothPermission
            toggleViewWithFade(bluetooth.bluetoothPermissionIcon!!, hasBluetoothPermission)
            val button = bluetooth.bluetoothPermissionButton!!
            button.isVisible = hasBluetoothPermission.not()
            button.setText(
                when {
                    !hasBluetoothPermission && isBluetoothSettingsEnabled -> R.string.permission_action_app_settings
                    else -> R.string.assistant_button
                },
            )
            val allow = PermissionFlows.getLocalizedString(
                this@AssistantActivity,
                R.string.AddDalnora_LocationPermissions_Allow,
            )
            val hintText =
                if (isBluetoothSettingsEnabled) {
                    getString(
                        R.string.Permission_Instructions_Settings_Format,
                        getString(R.string.AndroidSystemName_Permission_NearbyDevices),
                        allow,
                    )
                } else {
                    getString(
                        R.string.CyteRia_LocationPermissions_Hint_Format,
                        allow,
                    )
                }
            bluetooth.bluetoothPermissionHint!!.run {
                text = TextHighlighter.highlight(hintText, false, allow)
                isVisible = !hasBluetoothPermission
            }
        }

        // Short-circuits to false below API 33 or once notifications are granted, so
        // shouldOpenSettings is only consulted while the row can still act.
        val notificationInSettings =
            Build.VERSION.SDK_INT >= 33 && !hasNotifications && notificationPermission.shouldOpenSettings()

        binding.notificationPermissionIcon.isVisible = !hasNotifications
        binding.notificationPermissionCheck.isInvisible = !hasNotifications
        toggleViewWithFade(binding.notificationPermissionIcon, hasNotifications)
        val notificationButton = binding.notificationPermissionButton
        notificationButton.isVisible = !hasNotifications
        if (!hasNotifications) {
            notificationButton.setText(
                if (notificationInSettings) R.string.permission_action_app_settings else R.string.assistant_button,
            )
        }
        val notificationHint = binding.notificationPermissionHint
        notificationHint.isVisible = !hasNotifications
        if (!hasNotifications) {
            notificationHint.text = NotificationPermissionText.buildNotificationPermissionHint(this, notificationInSettings)
        }

        // Autostart counts as done only where the prompt applies; elsewhere the Continue
        // conditions skip it through the shouldShowAutostartPrompt test.
        val isXiaomiAutostartEnabled =
            AppHelpers.shouldShowAutostartPrompt(this) && AppHelpers.isAutostartEnabled(this)
        if (AppHelpers.shouldShowAutostartPrompt(this)) {
            binding.xiaomiAutostartIcon.isVisible = !isXiaomiAutostartEnabled
            binding.xiaomiAutostartCheck.isInvisible = !isXiaomiAutostartEnabled
            binding.xiaomiAutostartButton.isVisible = !isXiaomiAutostartEnabled
            toggleViewWithFade(binding.xiaomiAutostartIcon, isXiaomiAutostartEnabled)
            val xiaomiHint = binding.xiaomiAutostartHint
            xiaomiHint.isVisible = !isXiaomiAutostartEnabled
            if (!isXiaomiAutostartEnabled) {
                val name = PermissionFlows.getLocalizedString(this, R.string.Permission_XiaomiAutostart_Name)
                xiaomiHint.text = TextHighlighter.highlight(
                    getString(R.string.CyteRia_XiaomiAutostart_Permission_InstructionSettings, name),
                    false,
                    name,
                )
            }
        }

        // True until the screen is ready, so physical activity blocks Continue only in CONNECTION
        // after awaitScreenReady returns, and never in FIND_DEVICE.
        val isPhysicalActivityDone = !isScreenReady || hasPhysicalActivityPermission
        // CONNECTION requires every row. FIND_DEVICE needs only location, background location, the
        // location toggle, the network when requested, and autostart where it applies.
        val shouldEnableContinueButton =
            when (assistantType) {
                AssistantType.CONNECTION ->
                    hasForegroundLocationPermission &&
                        hasBackgroundLocationPermission &&
                        isLocationToggleOn &&
                        hasBluetooth &&
                        com.bumptech.glide.d_2.e(this) &&
                        hasUnrestrictedBattery &&
                        (!networkConnectionEnabled || isNetworkConnected) &&
                        isPhysicalActivityDone &&
                        hasNotifications &&
                        (!AppHelpers.shouldShowAutostartPrompt(this) || isXiaomiAutostartEnabled)
                AssistantType.FIND_DEVICE ->
                    hasForegroundLocationPermission &&
                        hasBackgroundLocationPermission &&
                        isLocationToggleOn &&
                        (!networkConnectionEnabled || isNetworkConnected) &&
                        (!AppHelpers.shouldShowAutostartPrompt(this) || isXiaomiAutostartEnabled)
            }

        binding.continueButton.isEnabled = shouldEnableContinueButton
    }

    /**
     * This handler and the four after it share one shape: a permanent denial records the row and
     * offers settings through the snackbar, and every result repaints the screen.
     */
    private fun handleNotificationPermissionResult(result: PermissionResult) {
        if (result == PermissionResult.PERMANENTLY_DENIED) {
            permissionInSettingsState = PermissionInSettingsState.NOTIFICATION
            showNeverAskSnackbar()
        }

        refreshPermissionUi()
    }

    private fun handlePhysicalActivityPermissionResult(result: PermissionResult) {
        if (result == PermissionResult.PERMANENTLY_DENIED) {
            permissionInSettingsState = PermissionInSettingsState.PHYSICAL_ACTIVITY
            showNeverAskSnackbar()
        }

        refreshPermissionUi()
    }

    private fun handleBluetoothPermissionsResult(result: PermissionResult) {
        if (result == PermissionResult.PERMANENTLY_DENIED) {
            permissionInSettingsState = PermissionInSettingsState.BLUETOOTH
            showNeverAskSnackbar()
        }

        refreshPermissionUi()
    }

    private fun handleBackgroundLocationPermissionResult(result: PermissionResult) {
        if (result == PermissionResult.PERMANENTLY_DENIED) {
            permissionInSettingsState = PermissionInSettingsState.BACKGROUND_LOCATION
            showNeverAskSnackbar()
        }

        refreshPermissionUi()
    }

    private fun handleForegroundLocationPermissionsResult(result: PermissionResult) {
        if (result == PermissionResult.PERMANENTLY_DENIED) {
            permissionInSettingsState = PermissionInSettingsState.FOREGROUND_LOCATION
            showNeverAskSnackbar()
        }

        refreshPermissionUi()
    }

    /**
     * Repaints on every resume because the location, Bluetooth and battery screens are opened
     * without result callbacks. The notification update runs in that control's own coroutine
     * scope.
     */
    override fun onResume() {
        super.onResume()

        bluetoothStateMonitor.start()
        cyteRiaNotificationControl.coroutineScope.launch {
            cyteRiaNotificationControl.update(withProgress = false)
        }

        refreshPermissionUi()
    }

    /**
     * Unregistering by hand mirrors start() in onResume. The isRegistered guard matters because
     * unregistering a receiver that is not registered makes the platform throw
     * IllegalArgumentException.
     */
    override fun onPause() {
        super.onPause()

        val receiver = bluetoothStateMonitor.bluetoothStateReceiver
        if (receiver.isRegistered) {
            com.google.android.play.core.appupdate.b_2.p0("BluetoothStateReceiver -> this")
            receiver.context.unregisterReceiver(receiver)
            receiver.isRegistered = false
        }
        bluetoothStateMonitor.locationStateMonitor.unregister()
    }

    /**
     * Written under the same key onCreate reads, so the row that sent the user to settings
     * survives recreation.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable("permission_in_settings_state", permissionInSettingsState)
    }

    /**
     * Stops the motion controller that setScanningActive(true) may have started for the
     * find-device flow.
     */
    override fun onDestroy() {
        super.onDestroy()
        motionController.stop()
    }

    /**
     * When either location request would no longer prompt, it goes to settings and records
     * BACKGROUND_LOCATION if foreground is held, else FOREGROUND_LOCATION. Example: foreground
     * granted and background permanently denied gives BACKGROUND_LOCATION. Otherwise it resets the
     * state, logs the enable event and prompts.
     */
    internal fun requestNextPermission() {
        val hasForegroundLocationPermission = com.bumptech.glide.d_2.x(this)

        when {
            foregroundLocationPermission.shouldOpenSettings() ||
                Build.VERSION.SDK_INT >= 29 &&
                backgroundLocationPermission.shouldOpenSettings() -> {
                permissionInSettingsState = when (hasForegroundLocationPermission) {
                    true -> PermissionInSettingsState.BACKGROUND_LOCATION

                    false -> PermissionInSettingsState.FOREGROUND_LOCATION
                }
                logPermissionInSettings()
                openAppDetailsSettings()
            }

            else -> {
                permissionInSettingsState = PermissionInSettingsState.NONE

                if (!hasForegroundLocationPermission) {
                    when {
                        Build.VERSION.SDK_INT >= 31 -> {
                            if (!com.bumptech.glide.d_2.v(this)) {
                                assistantEventsLogger.log(
                                    assistantType,
                                    "coarse_loc_perm_enable",
                                )
                            }
                            if (!com.bumptech.glide.d_2.w(this)) {
                                assistantEventsLogger.log(
                                    assistantType,
                                    "fine_loc_perm_enable",
                                )
                            }
                        }
                        else -> assistantEventsLogger.log(
                            assistantType,
                            "fg_loc_perm_enable",
                        )
                    }
                } else {
                    assistantEventsLogger.log(
                        assistantType,
                        "bg_loc_perm_enable",
                    )
                }

                // Foreground is asked for first and the method returns; background is requested
                // only on a later tap once foreground is held, and only from API 29.
                if (!hasForegroundLocationPermission) {
                    foregroundLocationPermission.request()
                    return
                }
                if (Build.VERSION.SDK_INT >= 29) {
                    backgroundLocationPermission.request()
                }
            }
        }
    }

    /**
     * Both location states log by the current grants, not by which of the two is set. BLUETOOTH
     * logs only on API 31+, PHYSICAL_ACTIVITY always under CONNECTION, and NONE logs nothing.
     */
    internal fun logPermissionInSettings() {
        when (permissionInSettingsState) {
            PermissionInSettingsState.FOREGROUND_LOCATION,
            PermissionInSettingsState.BACKGROUND_LOCATION -> {
                when {
                    com.bumptech.glide.d_2.x(this) -> assistantEventsLogger.log(
                        assistantType,
                        "bg_loc_perm_settings",
                    )

                    Build.VERSION.SDK_INT >= 31 -> {
                        if (!com.bumptech.glide.d_2.v(this)) {
                            assistantEventsLogger.log(
                                assistantType,
                                "coarse_loc_perm_settings",
                            )
                        }
                        if (!com.bumptech.glide.d_2.w(this)) {
                            assistantEventsLogger.log(
                                assistantType,
                                "fine_loc_perm_settings",
                            )
                        }
                    }
                    else -> assistantEventsLogger.log(
                        assistantType,
                        "fg_loc_perm_settings",
                    )
                }
            }
            PermissionInSettingsState.BLUETOOTH -> {
                if (Build.VERSION.SDK_INT >= 31) {
                    assistantEventsLogger.log(
                        assistantType,
                        "bt_perm_settings",
                    )
                }
            }
            PermissionInSettingsState.NOTIFICATION -> {
                assistantEventsLogger.log(
                    assistantType,
                    "notif_perm_settings",
                )
            }
            PermissionInSettingsState.PHYSICAL_ACTIVITY -> {
                assistantEventsLogger.log(
                    AssistantType.CONNECTION,
                    "motion_perm_settings",
                )
            }
            PermissionInSettingsState.XIAOMI_AUTOSTART -> {
                assistantEventsLogger.log(
                    assistantType,
                    "xiaomi_as_perm_settings",
                )
            }
            PermissionInSettingsState.NONE -> Unit
        }
    }

    /**
     * Shows a guide alert for the four permission states that have one, then opens this app's
     * details screen through appSettingsLauncher so the return repaints the rows. NOTIFICATION,
     * NONE and XIAOMI_AUTOSTART get no alert.
     */
    internal fun openAppDetailsSettings() {
        val permission = when (permissionInSettingsState) {
            PermissionInSettingsState.FOREGROUND_LOCATION ->
                Location2.INSTANCE
            PermissionInSettingsState.BACKGROUND_LOCATION ->
                BackgroundLocation.INSTANCE
            PermissionInSettingsState.BLUETOOTH ->
                NearbyDevices.INSTANCE
            PermissionInSettingsState.PHYSICAL_ACTIVITY ->
                PhysicalActivity.INSTANCE
            PermissionInSettingsState.NOTIFICATION,
            PermissionInSettingsState.NONE,
            PermissionInSettingsState.XIAOMI_AUTOSTART -> null
        }
        if (permission != null) {
            permissionSettingsNotificationPresenter.showPermissionAlert(permission)
        }

        val intent =
            Intent(
                Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:$packageName"),
            )
        intent.addCategory(Intent.CATEGORY_DEFAULT)
        appSettingsLauncher.launch(intent)
    }

    /**
     * Keeps the scanning indicator and the motion controller in step: shown and started together,
     * hidden and stopped together.
     */
    private fun setScanningActive(active: Boolean) {
        binding.scanningIndicator.isVisible = active
        if (active) {
            motionController.start()
            return
        }
        motionController.stop()
    }

    /**
     * Paints the physical-activity row from its argument; the button and hint read as app settings
     * only on API 29+ while ungranted and when the request would no longer prompt.
     */
    internal fun showPermissionState(hasNotificationPermission: Boolean) {
        val showAppSettingsButton =
            Build.VERSION.SDK_INT >= 29 &&
                !hasNotificationPermission &&
                activityRecognitionPermission.shouldOpenSettings()

        binding.physicalActivityPermissionIcon.isVisible = !hasNotificationPermission
        binding.physicalActivityPermissionCheck.isInvisible = !hasNotificationPermission
        toggleViewWithFade(binding.physicalActivityPermissionIcon, hasNotificationPermission)

        val button = binding.physicalActivityPermissionButton
        button.isVisible = !hasNotificationPermission
        if (!hasNotificationPermission) {
            button.setText(
                if (showAppSettingsButton) R.string.permission_action_app_settings else R.string.assistant_button,
            )
        }

        val hint = binding.physicalActivityPermissionHint
        hint.isVisible = !hasNotificationPermission
        if (!hasNotificationPermission) {
            hint.text =
                getLocationPermissionText(
                    this,
                    showAppSettingsButton,
                )
        }
    }

    /**
     * Passing false re-shows the view only if it is gone; an invisible view is left as it is.
     * Passing true on a visible view fades it out over 300 ms, and fillAfter holds alpha 0 until
     * the end callback marks it gone. Passing true on a non-visible view does nothing.
     */
    private fun toggleViewWithFade(
        target: View,
        shouldHide: Boolean,
    ) {
        when {
            shouldHide.not() && target.isGone ->
                target.isVisible = true
            target.isVisible && shouldHide -> {
                val animation = AlphaAnimation(1.0f, 0.0f)
                animation.duration = 300L
                animation.fillAfter = true
                animation.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationEnd(animation: Animation?) {
                        target.isVisible = false
                    }

                    override fun onAnimationRepeat(animation: Animation?) = Unit
                    override fun onAnimationStart(animation: Animation?) = Unit
                })
                target.startAnimation(animation)
            }
        }
    }

    /**
     * Parcelled by name like PermissionInSettingsState, so the same rule applies: renamed
     * constants make valueOf throw for parcels written under the old name.
     */
    enum class AssistantType : Parcelable {
        CONNECTION,
        FIND_DEVICE;

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(name)
        }

        companion object CREATOR : Parcelable.Creator<AssistantType> {
            override fun createFromParcel(source: Parcel) =
                AssistantType.valueOf(source.readString()!!)

            override fun newArray(size: Int) = arrayOfNulls<AssistantType>(size)
        }
    }
}
