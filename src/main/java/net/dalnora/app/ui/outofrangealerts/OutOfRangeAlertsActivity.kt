/*
 * Shows the out-of-range alerts settings screen: a switch, plus a permission card that asks for
 * one missing permission at a time. onCreate injects dependencies, inflates the binding, observes
 * view model streams, wires the button and fragment-result listeners, and starts loading alert
 * state for the DalnoraId. updatePermissionUi is the central step. It runs on every resume, after
 * each denial callback and when the switch is set off, and picks the first missing permission in a
 * fixed order. It stores that choice in currentPermissionType, fills the card and enables or
 * disables the switch.
 */
package net.dalnora.app.ui.outofrangealerts

import app.analytics3.OutOfRangeAnalytics
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.s
import androidx.fragment.app.t0_2
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.transition.BaseActivity
import app.customtabs.CustomTabsConnection
import injection.GeneratedComponentOwner as GeneratedComponent
import component.ActivityComponentImpl
import net.dalnora.app.R
import com.bumptech.glide.d_2
import app.compat2.ViewModelFactoryHelpers as CompatAppHelpers
import app.binding.SettingsBinding
import app.di.ComponentManager
import app.util3.AppHelpers
import app.border.WindowInsetsPaddingFunction
import kotlinx.coroutines.launch
import app.social.LinkOpener
import net.dalnora.domain.dalnora.DalnoraId
import app.notification.PermissionAlertHandler
import app.devicedetail.ObserverFunctionAdapter
import app.outofrange.OutOfRangeAlertsCallback
import app.outofrange.OutOfRangeClickListener
import app.outofrange.OutOfRangeResultListener
import app.outofrange.OutOfRangeViewModel
import app.outofrange.PermissionType
import app.analytics4.LocationPermissionAnalytics
import permissions.Item
import app.permission3.NotificationPermissionText
import app.permission3.PermissionHints
import app.permission3.getLocationPermissionText
import app.coroutines.SwitchedFactory
import app.items.ReceiverDispatcher
import helpers.UiHelpers
import app.message.update.TaskLambda
import app.window.WindowUtils

/**
 * Its component comes from a lazily built ComponentManager, and the lateinit fields below can be
 * used only after super.onCreate has fired the context-available listener.
 */
class OutOfRangeAlertsActivity : BaseActivity(), GeneratedComponent {

    /**
     * Lock object for creating componentManager; it guards only that first creation.
     */
    private val componentManagerLock = Object()
    /**
     * Volatile so the unlocked null check in getComponentManager sees a manager fully published by
     * another thread.
     */
    @Volatile
    private var componentManager: ComponentManager? = null
    /**
     * Guards inject so the field assignments happen at most once, even if the context-available
     * listener fires again.
     */
    private var injected = false

    init {
        // Registered in init so it runs inside super.onCreate, before onCreate's body reads
        // screenViewTracker and the other injected fields.
        addOnContextAvailableListener { inject() }
    }

    /**
     * Built on first access without synchronization; the first access is in onCreate after
     * super.onCreate, when layoutInflater is available.
     */
    private val binding = lazy(LazyThreadSafetyMode.NONE) {
        SettingsBinding.inflate(layoutInflater)
    }
    internal val viewModel by viewModels<OutOfRangeViewModel>()
    /**
     * Its value is cast to DalnoraId in onCreate and passed to the load coroutine.
     */
    private val dalnoraId = lazy(SwitchedFactory(this, 29))

    /**
     * Coarse and fine location are requested together as one item; the result is routed to
     * handleForegroundLocationPermissionResult.
     */
    internal val foregroundLocationPermission = Item(
        this,
        arrayOf("android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"),
        ReceiverDispatcher(
            1, this, OutOfRangeAlertsActivity::class.java, "handleForegroundLocationPermissionResult",
            "handleForegroundLocationPermissionResult(Lnet/dalnora/app/permission/PermissionResult;)V", 0, 9
        )::invoke
    )
    /**
     * Result of the activity-recognition request goes to handlePhysicalActivityPermissionResult.
     */
    internal val physicalActivityPermission = Item(
        this,
        arrayOf("android.permission.ACTIVITY_RECOGNITION"),
        ReceiverDispatcher(
            1, this, OutOfRangeAlertsActivity::class.java, "handlePhysicalActivityPermissionResult",
            "handlePhysicalActivityPermissionResult(Lnet/dalnora/app/permission/PermissionResult;)V", 0, 11
        )::invoke
    )
    /**
     * Background location is a separate item, so it is requested on its own, after foreground
     * location (see the order in updatePermissionUi).
     */
    internal val backgroundLocationPermission = Item(
        this,
        arrayOf("android.permission.ACCESS_BACKGROUND_LOCATION"),
        ReceiverDispatcher(
            1, this, OutOfRangeAlertsActivity::class.java, "handleBackgroundLocationPermissionResult",
            "handleBackgroundLocationPermissionResult(Lnet/dalnora/app/permission/PermissionResult;)V", 0, 8
        )::invoke
    )
    /**
     * POST_NOTIFICATIONS item; updatePermissionUi checks for a missing notification permission
     * only on API 33 and above.
     */
    internal val notificationPermission = Item(
        this,
        arrayOf("android.permission.POST_NOTIFICATIONS"),
        ReceiverDispatcher(
            1, this, OutOfRangeAlertsActivity::class.java, "handleNotificationPermissionResult",
            "handleNotificationPermissionResult(Lnet/dalnora/app/permission/PermissionResult;)V", 0, 10
        )::invoke
    )

    internal var currentPermissionType: PermissionType? = null

    lateinit var permissionSettingsNotificationPresenter: PermissionAlertHandler
    internal var permissionsChecked = false

    lateinit var outOfRangeAlertsEventsLogger: OutOfRangeAnalytics
    lateinit var foregroundLocationPermissionEventsLogger: LocationPermissionAnalytics
    lateinit var screenViewTracker: t0_2

    companion object {
        /**
         * True only when the fragment exists, its r1 reports showing and s0 is false; a null
         * fragment or a null r1 counts as not showing.
         */
        fun isDialogShowing(dialogFragment: s?): Boolean {
            return dialogFragment != null && dialogFragment.r1?.isShowing() == true && !dialogFragment.s0
        }
    }

    /**
     * Double-checked creation: the outer check avoids taking the lock once the manager exists, and
     * the inner check stops two threads from each creating one.
     */
    fun getComponentManager(): ComponentManager {
        if (this.componentManager == null) {
            synchronized(this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = ComponentManager(this)
                }
            }
        }
        // Non-null here, because either the manager already existed or it was assigned inside the
        // lock.
        return this.componentManager!!
    }

    /**
     * Granted shows only the settings button and not-granted shows only the allow button; the hint
     * stays visible in both cases, with text that depends on the grant.
     */
    private fun updateBackgroundLocationUi() {
        val isGranted = backgroundLocationPermission.isGranted()

        if (isGranted) {
            getBinding().permissionSettingsBtn.visibility = View.VISIBLE
            getBinding().permissionAllowBtn.visibility = View.GONE
        } else {
            getBinding().permissionSettingsBtn.visibility = View.GONE
            getBinding().permissionAllowBtn.visibility = View.VISIBLE
        }

        val t = getBinding().permissionHint
        val hint = WindowUtils.buildLocationPermissionHint(this, isGranted)
        t.text = hint
        t.visibility = View.VISIBLE
    }

    fun getBinding(): SettingsBinding {
        return binding.value
    }

    /**
     * Same button toggle as the background variant, but the hint text also takes d_2.w and d_2.v
     * of this activity along with the grant state.
     */
    private fun updateForegroundLocationUi() {
        val hasPermission = foregroundLocationPermission.isGranted()

        if (hasPermission) {
            getBinding().permissionSettingsBtn.visibility = View.VISIBLE
            getBinding().permissionAllowBtn.visibility = View.GONE
        } else {
            getBinding().permissionSettingsBtn.visibility = View.GONE
            getBinding().permissionAllowBtn.visibility = View.VISIBLE
        }

        val t = getBinding().permissionHint
        val hint = PermissionHints.buildLocationPermissionHint(
            this,
            d_2.w(this),
            d_2.v(this),
            hasPermission
        )
        t.text = hint
        t.visibility = View.VISIBLE
    }

    fun getViewModel(): OutOfRangeViewModel {
        return viewModel
    }

    /**
     * Unlike the two location variants, the hint is hidden when the permission is not granted.
     */
    private fun updateNotificationPermissionUi() {
        if (notificationPermission.isGranted()) {
            getBinding().permissionSettingsBtn.visibility = View.VISIBLE
            getBinding().permissionAllowBtn.visibility = View.GONE
            val t = getBinding().permissionHint
            val hint = NotificationPermissionText.buildNotificationPermissionHint(t.context, true)
            t.text = hint
            t.visibility = View.VISIBLE
        } else {
            getBinding().permissionAllowBtn.visibility = View.VISIBLE
            getBinding().permissionSettingsBtn.visibility = View.GONE
            getBinding().permissionHint.visibility = View.GONE
        }
    }

    /**
     * Sets the injected fields once, when a context is first available (during super.onCreate),
     * from the application component's bindings.
     */
    private fun inject() {
        // The flag is set before any work, so a repeated callback returns at once.
        if (!injected) {
            injected = true
            val appComponent = (generatedComponent() as ActivityComponentImpl).appComponent
            appComponent.injectBaseActivity(this)
            screenViewTracker = appComponent.screenViewTracker()
            outOfRangeAlertsEventsLogger = appComponent.createFirebaseAnalyticsEventLogger()
            foregroundLocationPermissionEventsLogger = appComponent.locationPermissionAnalytics.get()
            permissionSettingsNotificationPresenter = appComponent.permissionAlertHandler.get()
        }
    }

    /**
     * Order matters: super.onCreate triggers inject through the listener, and only then is the
     * ComponentManager injected.
     */
    private fun injectAndCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getComponentManager().inject()
    }

    /**
     * Mirrors updateNotificationPermissionUi, but takes its hint from getLocationPermissionText.
     */
    private fun updatePhysicalActivityUi() {
        if (physicalActivityPermission.isGranted()) {
            getBinding().permissionSettingsBtn.visibility = View.VISIBLE
            getBinding().permissionAllowBtn.visibility = View.GONE
            val t = getBinding().permissionHint
            val hint = getLocationPermissionText(t.context, true)
            t.text = hint
            t.visibility = View.VISIBLE
        } else {
            getBinding().permissionAllowBtn.visibility = View.VISIBLE
            getBinding().permissionSettingsBtn.visibility = View.GONE
            getBinding().permissionHint.visibility = View.GONE
        }
    }

    /**
     * Detaching the listener before setChecked keeps a programmatic state change from reaching
     * OutOfRangeAlertsCallback as though the user had toggled; the listener is attached again
     * afterwards.
     */
    internal fun updateLocationSwitch(isChecked: Boolean) {
        val switchPref = getBinding().switchPreference
        switchPref.clearOnCheckedChangeListener()
        switchPref.setChecked(isChecked)
        switchPref.setOnCheckedChangeListener(OutOfRangeAlertsCallback(this, 0)::invoke)
        // Turning the switch off refreshes the permission card and the switch's enabled state.
        if (!isChecked) {
            updatePermissionUi()
        }
    }

    /**
     * The first argument goes to footerText and the second to titleText; callers pass their title
     * resource first.
     */
    private fun showPermissionCard(titleRes: Int, descRes: Int, actionRes: Int) {
        val binding = getBinding()
        binding.footerText.setText(titleRes)
        binding.titleText.setText(descRes)
        binding.permissionAllowBtn.setText(actionRes)
        binding.permissionWrapper.visibility = View.VISIBLE
    }

    /**
     * Looks up an existing "stop_share" fragment first, so a dialog already showing is not stacked
     * with a second one.
     */
    internal fun showStopSharingDialog(isSurvey: Boolean) {
        val fragmentManager = supportFragmentManager
        val existingDialog = fragmentManager.findFragmentByTag("stop_share") as? s
        if (isDialogShowing(existingDialog)) return

        // The survey variant passes 0 for the title and the first action, and uses the OK title as
        // the last action; the other variant supplies StopSharing and Cancel.
        val dialog = if (!isSurvey) {
            AppHelpers.newDialogFromResources(this, "stop_share", R.string.OutOfRange_Sharing_Title, R.string.OutOfRange_Sharing_Notice, R.string.Action_StopSharing, R.string.Action_Cancel)
        } else {
            AppHelpers.newDialogFromResources(this, "stop_share", 0, R.string.OutOfRange_Sharing_Notice, 0, R.string.Alert_OKButtonTitle)
        }
        // The tag matches the "stop_share" fragment-result key registered in onCreate.
        dialog.k0(supportFragmentManager, "stop_share")
    }

    /**
     * A refused permission leaves the card up: it is recomputed for the permission still missing.
     */
    internal fun onBackgroundLocationPermissionDenied() {
        updatePermissionUi()
    }

    internal fun onLocationPermissionDenied() {
        updatePermissionUi()
    }

    internal fun onNotificationPermissionDenied() {
        updatePermissionUi()
    }

    internal fun onMotionPermissionDenied() {
        updatePermissionUi()
    }

    /**
     * Fixed order, where the first one missing wins: NOTIFICATION (API 33+), FOREGROUND_LOCATION,
     * BACKGROUND_LOCATION, then PHYSICAL_ACTIVITY, which is considered only when
     * hasRequiredSensors is true. Example on API 34: if d_2.y and d_2.x pass and d_2.u fails, the
     * type becomes BACKGROUND_LOCATION, the background card is shown, and with alerts off the
     * switch ends up disabled.
     */
    internal fun updatePermissionUi() {
        val isAlertEnabled = getViewModel().isOutOfRangeEnabled()
        // The base check depends on the platform level: d_2.e from API 31 up, d_2.x below.
        val hasPermission = if (Build.VERSION.SDK_INT >= 31) {
            d_2.e(this)
        } else {
            d_2.x(this)
        }

        if (hasPermission) {
            // Below API 29 the card is always hidden and currentPermissionType keeps whatever
            // value it had before.
            if (Build.VERSION.SDK_INT >= 29) {
                var permissionNeeded: PermissionType? = null

                if (Build.VERSION.SDK_INT >= 33) {
                    if (!d_2.y(this)) {
                        permissionNeeded = PermissionType.NOTIFICATION
                    }
                }
                if (permissionNeeded == null && !d_2.x(this)) {
                    permissionNeeded = PermissionType.FOREGROUND_LOCATION
                }
                if (permissionNeeded == null && Build.VERSION.SDK_INT >= 29) {
                    if (!d_2.u(this)) {
                        permissionNeeded = PermissionType.BACKGROUND_LOCATION
                    }
                }
                if (permissionNeeded == null && UiHelpers.hasRequiredSensors(this)) {
                    if (!d_2.A(this)) {
                        permissionNeeded = PermissionType.PHYSICAL_ACTIVITY
                    }
                }

                currentPermissionType = permissionNeeded

                if (permissionNeeded == null) {
                    getBinding().permissionWrapper.visibility = View.GONE
                } else {
                    val descRes = if (Build.VERSION.SDK_INT >= 29) R.string.Permission_ForegroundLocation_Description_ContextOutOfRange else R.string.AddDalnora_LocationPermissions_Description
                    val primaryDesc = R.string.AddDalnora_LocationPermissions_Description

                    when (permissionNeeded) {
                        PermissionType.NOTIFICATION -> {
                            showPermissionCard(R.string.CyteRia_Notification_Permissions_Title, R.string.CyteRia_Notification_Permissions_Description, R.string.Action_Allow)
                            updateNotificationPermissionUi()
                        }
                        PermissionType.BACKGROUND_LOCATION -> {
                            showPermissionCard(R.string.AddDalnora_BackgroundLocation_Title_V5, primaryDesc, R.string.assistant_button)
                            updateBackgroundLocationUi()
                        }
                        PermissionType.PHYSICAL_ACTIVITY -> {
                            showPermissionCard(R.string.assistant_activity_permission_title, R.string.oor_activity_permission, R.string.Action_Allow)
                            updatePhysicalActivityUi()
                        }
                        PermissionType.FOREGROUND_LOCATION -> {
                            showPermissionCard(R.string.AddDalnora_ForegroundLocationPermissions_Title, descRes, R.string.assistant_button)
                            updateForegroundLocationUi()
                        }
                    }
                }
            } else {
                getBinding().permissionWrapper.visibility = View.GONE
            }
        } else {
            getBinding().permissionWrapper.visibility = View.GONE
        }

        // Without the base permission the switch follows the stored alert state only
        val isEnabled = if (hasPermission) isAlertEnabled || currentPermissionType == null else isAlertEnabled
        // With the base check passing: alert off and BACKGROUND_LOCATION pending gives false, so
        // the switch is disabled; alert off with nothing pending gives true; alert on is always
        // true.
        getBinding().switchPreference.isEnabled = isEnabled
    }

    override fun generatedComponent(): Any {
        return getComponentManager().generatedComponent()
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = CompatAppHelpers.createActivityViewModelFactory(this, super.defaultViewModelProviderFactory)

    /**
     * injectAndCreate must come first, because screenViewTracker and the other lateinit fields are
     * assigned during super.onCreate.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        injectAndCreate(savedInstanceState)
        setContentView(getBinding().rootLayout)

        screenViewTracker.a(this, "OutOfRangeAlerts")
        this.setSupportActionBar(getBinding().toolbar)
        this.setUpNavigationAsBack()

        WindowUtils.attachInsetsListener(getBinding().toolbar, WindowInsetsPaddingFunction(18))
        WindowUtils.attachInsetsListener(getBinding().secondSection, WindowInsetsPaddingFunction(19))

        // Seven view model streams are each passed to e with this activity as owner and an
        // OutOfRangeAlertsCallback carrying its own index.
        getViewModel().outOfRange.e(this, ObserverFunctionAdapter(4, OutOfRangeAlertsCallback(this, 1)))
        getViewModel().alarmRinging.e(this, ObserverFunctionAdapter(4, OutOfRangeAlertsCallback(this, 2)))
        getViewModel().locating.e(this, ObserverFunctionAdapter(4, OutOfRangeAlertsCallback(this, 3)))
        getViewModel().connected.e(this, ObserverFunctionAdapter(4, OutOfRangeAlertsCallback(this, 4)))
        getViewModel().battery.e(this, ObserverFunctionAdapter(4, OutOfRangeAlertsCallback(this, 5)))
        getViewModel().deviceState.e(this, ObserverFunctionAdapter(4, OutOfRangeAlertsCallback(this, 6)))
        getViewModel().debounceTrigger.e(this, ObserverFunctionAdapter(4, OutOfRangeAlertsCallback(this, 7)))

        // The allow and settings buttons get handlers only from API 29, the same level at which
        // updatePermissionUi can show the card.
        if (Build.VERSION.SDK_INT >= 29) {
            getBinding().permissionAllowBtn.setOnClickListener(OutOfRangeClickListener(this, 0))
            getBinding().permissionSettingsBtn.setOnClickListener(OutOfRangeClickListener(this, 1))
        }

        // Each dialog result key gets its own OutOfRangeResultListener index, scoped to this
        // activity's lifecycle.
        supportFragmentManager.setFragmentResultListener("no_motion_sensor", this, OutOfRangeResultListener(this, 0))
        supportFragmentManager.setFragmentResultListener("survey", this, OutOfRangeResultListener(this, 1))
        supportFragmentManager.setFragmentResultListener("stop_share", this, OutOfRangeResultListener(this, 2))

        val ext = LinkOpener.listener
        // With no LinkOpener listener, the Custom Tabs service in the Chrome package is bound with
        // the application context, so the binding is not tied to this activity.
        if (ext == null) {
            val connection = CustomTabsConnection()
            connection.context = this.applicationContext.applicationContext
            val intent = Intent("android.support.customtabs.action.CustomTabsService")
            intent.setPackage("com.android.chrome")
            this.applicationContext.bindService(intent, connection, 0x21)
        } else {
            ext.releaseRemote()
        }

        val viewModel = getViewModel()
        // The cast throws ClassCastException if the factory's value is not a DalnoraId.
        val value = dalnoraId.value as DalnoraId
        // The flag is reset to false before the load coroutine starts for this DalnoraId.
        viewModel.outOfRangeAlertEnabled = false
        viewModel.viewModelScope.launch(block = TaskLambda(viewModel, value, null, 12))
    }

    /**
     * The component manager is released after the base class has finished its own teardown.
     */
    override fun onDestroy() {
        super.onDestroy()
        getComponentManager().release()
    }

    /**
     * Recomputed on every resume, so permission changes made while the screen was paused show in
     * the card and the switch.
     */
    override fun onResume() {
        super.onResume()
        updatePermissionUi()
    }
}
