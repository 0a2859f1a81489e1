/*
 * Runs the main screen: a map of items with clustered markers, a drawer sheet that shows either a
 * list or one item's detail, a toolbar and a bottom navigation bar. onCreate builds the binding,
 * toolbar, navigation, map controller and layout behaviour in that order, because MainScreenLayout
 * takes the parts built before it. It then either restores drawer, navigation and selection state
 * from the saved bundle or acts on the launch intent, and subscribes callbacks to both view
 * models' live data. onResume starts receivers, the location layer and view-model jobs, and
 * onPause cancels or unregisters them again; onSaveInstanceState writes the three keys that
 * onCreate reads back.
 */
package net.dalnora.app.ui.mainscreen

import app.devicedetail.ObserverFunctionAdapter
import app.devicedetail.SuspendActionImpl
import app.flow2.DalnoraActionContinuation
import app.analytics3.GuideAnalytics
import app.analytics3.OutOfRangeAnalytics
import app.analytics3.SettingsAnalytics
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import app.mapping.ModelMapper
import androidx.activity.viewModels
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.activity.OnBackPressedCallback as p0_2
import androidx.activity.addCallback
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.r1_2
import app.compat2.AppHelpers as AutostartHelpers
import app.sharecode.BaseInjectedActivity
import app.permission3.BatteryOptimizationUtils
import app.tasks3.SuspendBlockLambda
import bluetooth.BluetoothStateMonitor
import app.ui.messagebubble.MessageBubblePopup
import app.coroutines.UiActionFunction
import net.dalnora.app.R
import com.google.android.gms.maps.SupportMapFragment
import app.customtabs.CustomTabsConnection as ServiceConnectionHolder
import databinding.MainScreenBinding
import databinding.ToolbarBinding
import app.util3.AppHelpers as MessageDialogs
import drawer.DrawerPermissionIssue
import app.mainscreen.drawer.DrawerSheetController
import tracking.trackEvent as logEvent
import app.devices.FlowDispatcher
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import app.hibernation2.HibernationWarningDialog
import app.window.WindowUtils
import extras.IntentExtras
import java.util.Locale
import app.dalnora.pairing.DalnoraSuspendLambda
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.dispatch4.Dispatcher
import app.social.LinkOpener
import app.social.LinkTarget as SocialLinkType
import app.sync4.DispatchingCallback
import app.dalnora.ui3.DalnoraCallbackAdapter
import app.logging.DalnoraUiHelpers
import app.logging.Logger2
import app.map.cluster.ClientCallbacks
import app.map.cluster.ClusterMapController
import app.map.cluster.ClusterMarker
import app.map.cluster.MapViewMarkerId
import layout.DispatchHandler
import net.dalnora.app.ui.enums.ActivityOpenedFrom
import net.dalnora.app.ui.mainscreen.component.MainNavigationDestination
import net.dalnora.app.ui.mainscreen.item.detail.dalnora.StartedFrom
import net.dalnora.domain.dalnora.DalnoraId
import net.dalnora.domain.item.ItemId
import app.notification.BatterySaverNotifier
import app.async2.PaddingInsetsLambda
import permissions.BatteryOptimizationSuspendLambda
import receivers.LocationServiceStateReceiver
import app.tasks2.DispatchRunnable
import app.mainscreen.MainLayoutViewModel
import app.mainscreen.MainScreenActions
import app.mainscreen.MainScreenCallback
import app.mainscreen.MainScreenClickListener
import app.mainscreen.MainScreenLayout
import app.mainscreen.MainScreenSuspendLambda
import app.mainscreen.MainScreenViewModel
import app.util7.SharedHelpers
import helpers.UiHelpers
import app.shortcuts.ShortcutController
import app.support.TaggedDispatcher as TaskHolder
import app.util.AppHelpers
import app.ui.util2.ThemeUtils

/**
 * The activity is itself the map controls' callback, set in onCreate. The lateinit fields below
 * that onCreate does not assign must be set before any method reads them; reading one earlier
 * throws UninitializedPropertyAccessException.
 */
class MainScreenActivity : BaseInjectedActivity(5), ClusterMarker {

    /**
     * Analytics client that checkPermissionsForDestination uses to log which assist alert it is
     * about to show.
     */
    lateinit var mainEventsLogger: SettingsAnalytics
    /**
     * Logs the shortcut_map event from handleShortcutIntent.
     */
    lateinit var shortcutsEventsLogger: OutOfRangeAnalytics
    /**
     * Logs how a hibernation warning was opened, in handleNotificationIntents.
     */
    lateinit var appHibernationEventsLogger: OutOfRangeAnalytics
    @JvmField var mainTabsHolder: GuideAnalytics? = null
    @JvmField var rootLayoutHelper: Dispatcher? = null
    @JvmField var secondaryLayoutHelper: Dispatcher? = null
    /**
     * Built in onCreate from the toolbar, navigation, drawer sheet and map. Its
     * drawerController.drawerState drives updateSystemBars, back handling and saved state.
     */
    lateinit var layoutBehaviour: MainScreenLayout
    /**
     * Receives the map from the SupportMapFragment through getMapAsync. Its mapReady flag gates
     * openItemDetail and enableMyCurrentLocationOnMap, and onDestroy clears its handler and icon
     * cache.
     */
    lateinit var map: ClusterMapController
    /**
     * Wraps the map controls view. It is passed into MainScreenLayout, so it must be built before
     * layoutBehaviour.
     */
    lateinit var mapControlsBehaviour: ClientCallbacks
    /**
     * Created in onCreate only while still null, so an existing popup is kept rather than
     * replaced.
     */
    @JvmField var bottomSheetController: MessageBubblePopup? = null
    /**
     * Built from the toolbar binding in onCreate. Its h field holds the toolbar callback, and
     * onResume passes it another callback through a().
     */
    lateinit var mainToolbar: r1_2
    /**
     * Holds the OnBackPressedCallback that addCallback returns in onCreate.
     */
    @JvmField var activityResultLauncher: p0_2? = null
    /**
     * Handed to ClusterMapController in onCreate, so it must be set by the time the map is built.
     */
    lateinit var getLastKnownLocationUseCase: DalnoraCallbackAdapter
    /**
     * Used only below API 30, to report use of the map shortcut.
     */
    lateinit var shortcutsManager: ShortcutController
    /**
     * Its notification is cancelled when the show_faq extra is handled.
     */
    lateinit var batterySaverNotificationPresenter: BatterySaverNotifier
    /**
     * Wraps the bottom navigation view. Back handling, permission checks, onResume and saved state
     * all read selectedDestination().
     */
    lateinit var bottomNavigation: DispatchHandler
    @JvmField var lifecycleBinding: TaskHolder? = null
    /**
     * Passed unresolved to the map controller, which decides when to call get().
     */
    lateinit var getConferenceModeUseCase: dagger.Lazy<conference.GetConferenceModeUseCase>

    /**
     * NONE mode skips locking, so the binding may only be read on the main thread. The first
     * getBinding call inflates it, and every later call returns that same instance.
     */
    private val lazyBinding: Lazy<MainScreenBinding> = lazy(LazyThreadSafetyMode.NONE) {
        MainScreenBinding.inflate(layoutInflater)
    }

    /**
     * Both view models come from viewModels(), so they outlive configuration changes while the
     * activity's own fields are rebuilt in onCreate.
     */
    val mainViewModel: MainScreenViewModel by viewModels()

    private val detailViewModel: MainLayoutViewModel by viewModels()

    /**
     * Started in onResume. onPause unregisters both its receiver and its location monitor. Each
     * state change calls MainScreenCallback with this activity and 1, passing null.
     */
    internal val bluetoothStateReceiverHolder: BluetoothStateMonitor = BluetoothStateMonitor(
        this@MainScreenActivity,
    ) { MainScreenCallback(this@MainScreenActivity, 1).invoke(null) }

    /**
     * Registered in onResume and unregistered in onPause. It reports through
     * enableMyCurrentLocationOnMap.
     */
    private val locationPermissionCallback: LocationServiceStateReceiver =
        LocationServiceStateReceiver(this@MainScreenActivity, ::enableMyCurrentLocationOnMap)

    /**
     * Job for the assist alert currently being shown. checkPermissionsForDestination cancels it
     * and clears it before deciding again, so a newer check replaces any earlier alert job.
     */
    var pendingAlertJob: Job? = null
    var pendingJob: Job? = null

    /**
     * Every view access goes through here, so the first call, in onCreate, inflates the layout.
     */
    fun getBinding(): MainScreenBinding = lazyBinding.value

    /**
     * Sets the status-bar scrim visibility and the status-bar icon appearance from the drawer
     * state. Example: with LIST in night mode, the scrim is hidden and isAppearanceLightStatusBars
     * becomes false; with DETAIL_FIND_HUB and the toolbar check inactive, the scrim shows and the
     * appearance is forced to false.
     */
    fun updateSystemBars() {
        val platformWindow = window
        val insetsController = WindowInsetsControllerCompat(platformWindow, platformWindow.decorView)

        val isNightMode = ThemeUtils.isNightMode(this@MainScreenActivity)
        val layout = layoutBehaviour

        // The when covers all four drawer states. A new state would need its own branch here, in
        // handleBackPressed and in the restore code of onCreate.
        when (layout.drawerController.drawerState) {
            DrawerState.NONE,
            DrawerState.LIST -> {
                getBinding().statusBarScrim.visibility = View.GONE
                insetsController.isAppearanceLightStatusBars = isNightMode.not()
            }

            // In this state the light appearance is always off. Only the scrim depends on the
            // toolbar check: it is hidden while that check is active.
            DrawerState.DETAIL_FIND_HUB -> {
                val isExploreActive = layoutBehaviour.mainToolbar.f.isActive()
                getBinding().statusBarScrim.visibility = if (isExploreActive) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
                insetsController.isAppearanceLightStatusBars = false
            }

            // The scrim is always hidden here. The icon appearance follows night mode unless the
            // toolbar check is active, which forces it to false.
            DrawerState.DETAIL -> {
                getBinding().statusBarScrim.visibility = View.GONE
                val isExploreActive = layoutBehaviour.mainToolbar.f.isActive()
                if (isExploreActive) {
                    insetsController.isAppearanceLightStatusBars = false
                } else {
                    insetsController.isAppearanceLightStatusBars = isNightMode.not()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The splash-screen library requires installSplashScreen before super.onCreate.
        installSplashScreen()
        super.onCreate(savedInstanceState)

        val root = getBinding().root
        setContentView(root)

        // The map's empty state: its "Add new dalnora" opens the add flow.
        (getBinding().noItemsBinding.firstView as View).setOnClickListener {
            startActivity(ModelMapper.createAddDalnoraIntent(this@MainScreenActivity))
        }

        val toolbarBinding = getBinding().toolbar
        // Must be built before setSupportActionBar reads mainToolbar.e() and before
        // layoutBehaviour takes it.
        mainToolbar = r1_2(toolbarBinding)

        val appLanguage = DalnoraUiHelpers.getCurrentLocale(this@MainScreenActivity).language
        // Compares language codes only, so the badge is hidden for any region of the ru language
        // and shown for every other language.
        val isRu = Locale("ru").language == appLanguage
        (mainToolbar.e as ToolbarBinding).badgeView.visibility = if (isRu) {
            View.GONE
        } else {
            View.VISIBLE
        }

        setSupportActionBar(mainToolbar.e())
        getSupportActionBar()?.setDisplayHomeAsUpEnabled(false)
        mainToolbar.h = MainScreenCallback(this@MainScreenActivity, 0)

        val bottomNavigationView = getBinding().bottomNavigation
        // The same callback is reached both through the DispatchHandler's secondary slot and
        // through the view's selection listener.
        val onNavigationItemSelected = MainScreenCallback(this@MainScreenActivity, 6)
        val navigationHelper = DispatchHandler(bottomNavigationView, 12)
        bottomNavigation = navigationHelper
        navigationHelper.secondary = onNavigationItemSelected
        bottomNavigationView.setOnNavigationItemSelectedListener(DispatchingCallback(onNavigationItemSelected, 16))

        val mapView = getBinding().clusterItemsView
        map = ClusterMapController(
            this@MainScreenActivity,
            mapView,
            getLastKnownLocationUseCase,
            getConferenceModeUseCase,
        )

        getBinding().mapControls.callback = this@MainScreenActivity
        mapControlsBehaviour = ClientCallbacks(getBinding().mapControls, 0)

        // The constructor reads mainToolbar, bottomNavigation, map and mapControlsBehaviour.
        // Moving this call above their assignments would throw on the first uninitialized lateinit
        // field.
        layoutBehaviour = MainScreenLayout(
            this@MainScreenActivity,
            getBinding().root,
            mainToolbar,
            bottomNavigation,
            DrawerSheetController(getBinding().drawerSheet),
            map,
            mapControlsBehaviour,
            getBinding().bannerOverlay.container,
            getBinding().findHubBanner,
        )

        val layout = layoutBehaviour
        // Assigned after construction, so MainScreenLayout must not need these views inside its
        // constructor.
        layout.listView = getBinding().listView
        layout.backdropOverlay = getBinding().backdropOverlay

        getBinding().navigationBarBackground.setBackgroundColor(getColor(R.color.navigation_bar_gray))
        AppHelpers.underlineText(getBinding().bannerOverlay.actionButton)

        val findHubBanner = getBinding().findHubBanner
        val findMyDeviceName = getString(R.string.AndroidSystemAppName_FindMyDevice)
        // Both banner strings are format strings that take the localized system app name as their
        // argument.
        findHubBanner.descriptionText.text =
            getString(R.string.Map_DalnoraOnlyInNativeApp_Description_Format, findMyDeviceName)
        findHubBanner.openAppButton.text = getString(R.string.Action_OpenApp_Format, findMyDeviceName)
        AppHelpers.underlineText(findHubBanner.openAppButton)

        // Two separate insets listeners: one on the root, handled by the activity, and one that
        // pads the bottom navigation.
        WindowUtils.attachInsetsListener(getBinding().root, UiActionFunction(this@MainScreenActivity, 9))
        WindowUtils.attachInsetsListener(getBinding().bottomNavigation, PaddingInsetsLambda(17))

        // Restores what onSaveInstanceState wrote. The !! on the drawer and navigation keys throws
        // NullPointerException if a bundle lacks either of them.
        if (savedInstanceState != null) {
            val drawerState = com.google.android.gms.location.b_2.d0(
                savedInstanceState,
                "drawer_state",
                DrawerState::class.java,
            )!!
            // The drawer state is applied before the destination is selected; the branch below
            // then reads the state back from the controller.
            layoutBehaviour.drawerController.setState(drawerState)

            val navId = com.google.android.gms.location.b_2.d0(
                savedInstanceState,
                "bottom_navigation_id",
                MainNavigationDestination::class.java,
            )!!
            bottomNavigation.selectDestination(navId)

            val currentDrawerState = layoutBehaviour.drawerController.drawerState
            // NONE goes through handleBackPress, LIST is left as is, and both detail states
            // reselect the saved item.
            when (currentDrawerState) {
                DrawerState.NONE -> {
                    layoutBehaviour.handleBackPress()
                }

                DrawerState.LIST -> Unit

                DrawerState.DETAIL,
                DrawerState.DETAIL_FIND_HUB -> {
                    // The saved id may be null when nothing was selected. In that case the
                    // selection is cleared.
                    val selectedId = com.google.android.gms.location.b_2.d0(
                        savedInstanceState,
                        "selected_item_id",
                        ItemId::class.java,
                    )

                    if (selectedId != null) {
                        // Only DETAIL reopens the marker's detail. DETAIL_FIND_HUB only selects
                        // the item in the view model.
                        if (currentDrawerState == DrawerState.DETAIL) {
                            openItemDetail(MapViewMarkerId(selectedId))
                        }
                        mainViewModel.selectItem(selectedId, null)
                    } else {
                        mainViewModel.clearSelection()
                    }
                }
            }
        } else {
            // On a fresh start, a start action is tried first and the shortcut only when there is
            // none; the short-circuit keeps a shortcut from also running. Selection is cleared
            // only when neither applied. Notification extras are handled in every case.
            if (!handleStartIntentAction() && !handleShortcutIntent()) {
                mainViewModel.clearSelection()
            }
            handleNotificationIntents()
        }

        val mapController = map
        // The callbacks and the root view are set before getMapAsync, so they are in place when
        // the map arrives.
        mapController.markerClickCallback = MainScreenCallback(this@MainScreenActivity, 17)

        val mapFragmentContainer = getBinding().mapContainer
        mapController.onMapReadyCallback = MainScreenActions(this@MainScreenActivity, 3)
        mapController.rootView = mapFragmentContainer

        // Attach the map once the container has been laid out.
        if (mapFragmentContainer.isLaidOut && mapFragmentContainer.isLayoutRequested.not()) {
            // Runs at once when layout is already done and no new layout is pending. If the
            // fragment under R.id.map is not a SupportMapFragment, the cast throws
            // ClassCastException.
            val fragmentActivity = mapFragmentContainer.context as FragmentActivity
            val supportMapFragment = fragmentActivity.supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
            supportMapFragment.getMapAsync(mapController)
        } else {
            mapFragmentContainer.addOnLayoutChangeListener(com.google.android.material.bottomappbar.a_2(mapController, 3))
        }

        getBinding().bannerOverlay.actionButton.setOnClickListener(MainScreenClickListener(this@MainScreenActivity, 1))
        getBinding().findHubBanner.openAppButton.setOnClickListener(MainScreenClickListener(this@MainScreenActivity, 2))
        getBinding().findHubBanner.openAppButton.setOnClickListener(MainScreenClickListener(this@MainScreenActivity, 3))
        getBinding().findHubBanner.closeButton.setOnClickListener(MainScreenClickListener(this@MainScreenActivity, 0))

        // Each observer is bound to this activity's lifecycle. LiveData delivers only while the
        // activity is at least started and removes the observer on destroy. Each
        // MainScreenCallback number picks the handler for that stream.
        detailViewModel.stateOne.observe(this@MainScreenActivity, Observer(MainScreenCallback(this@MainScreenActivity, 2)::invoke))
        detailViewModel.stateTwo.observe(this@MainScreenActivity, Observer(MainScreenCallback(this@MainScreenActivity, 8)::invoke))
        mainViewModel.itemsLiveData.observe(this@MainScreenActivity, Observer(MainScreenCallback(this@MainScreenActivity, 9)::invoke))
        mainViewModel.selectedItemLiveData.observe(this@MainScreenActivity, Observer(MainScreenCallback(this@MainScreenActivity, 10)::invoke))
        mainViewModel.visibleChipolos.observe(this@MainScreenActivity, Observer(MainScreenCallback(this@MainScreenActivity, 11)::invoke))

        // Launched in lifecycleScope, so the coroutine is cancelled when the activity is
        // destroyed.
        lifecycleScope.launch(block = MainScreenSuspendLambda(this@MainScreenActivity, 2))

        mainViewModel.screenEventsExposed.observe(this@MainScreenActivity, Observer(MainScreenCallback(this@MainScreenActivity, 12)::invoke))
        detailViewModel.stateThree.observe(this@MainScreenActivity, Observer(MainScreenCallback(this@MainScreenActivity, 13)::invoke))
        mainViewModel.selectedItemsLiveData.observe(this@MainScreenActivity, Observer(MainScreenCallback(this@MainScreenActivity, 14)::invoke))
        mainViewModel.mapStateLiveData.observe(this@MainScreenActivity, Observer(MainScreenCallback(this@MainScreenActivity, 15)::invoke))
        mainViewModel.stateHolder.tertiary.observe(this@MainScreenActivity, Observer(MainScreenCallback(this@MainScreenActivity, 16)::invoke))
        mainViewModel.alertLiveData.observe(this@MainScreenActivity, Observer(MainScreenCallback(this@MainScreenActivity, 3)::invoke))
        mainViewModel.navigationLiveData.observe(this@MainScreenActivity, Observer(MainScreenCallback(this@MainScreenActivity, 4)::invoke))
        mainViewModel.fmdInfoEventLiveData.observe(this@MainScreenActivity, Observer(MainScreenCallback(this@MainScreenActivity, 5)::invoke))
        detailViewModel.stateFour.observe(this@MainScreenActivity, Observer(MainScreenCallback(this@MainScreenActivity, 7)::invoke))

        // Bind the Custom Tabs service of Chrome when no client is connected yet.
        val linkListener = LinkOpener.listener
        if (linkListener == null) {
            // The connection gets the application context and is bound from it, so the binding is
            // not tied to this activity instance.
            val connection = ServiceConnectionHolder()
            val appContext = applicationContext
            connection.context = appContext.applicationContext

            val serviceIntent = Intent("android.support.customtabs.action.CustomTabsService")
            serviceIntent.`package` = "com.android.chrome"

            appContext.bindService(serviceIntent, connection, 33)
        } else {
            linkListener.releaseRemote()
        }

        // Guarded so a popup that already exists is not replaced.
        if (bottomSheetController == null) {
            bottomSheetController = MessageBubblePopup(
                this@MainScreenActivity,
                getBinding().root,
            )
        }

        // With this activity as owner, the callback is active only while the activity is at least
        // started and is removed on destroy. Each back press passes the callback itself to
        // MainScreenCallback.
        activityResultLauncher = onBackPressedDispatcher.addCallback(
            this@MainScreenActivity,
        ) {
            MainScreenCallback(this@MainScreenActivity, 20).invoke(this)
        }

        lifecycleScope.launch(block = MainScreenSuspendLambda(this@MainScreenActivity, 4))
    }

    /**
     * Evicts the cluster icon cache when a renderer exists. Passing null to
     * removeCallbacksAndMessages drops every pending callback and message on the map handler, so
     * none runs after destroy.
     */
    override fun onDestroy() {
        super.onDestroy()
        val controller = map
        controller.clusterRenderer?.iconCache?.evictAll()
        controller.handler.removeCallbacksAndMessages(null)
    }

    /**
     * setIntent makes later getIntent calls see the new intent. The work is posted to the root
     * view, so it runs on a later main-thread pass, after this method returns.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        getBinding().root.post(DispatchRunnable(this@MainScreenActivity, 25))
    }

    /**
     * Undoes onResume. All three view-model jobs are cancelled, but only collectJob is set back to
     * null; loadJob and refreshJob keep their cancelled jobs until onResume replaces them.
     */
    override fun onPause() {
        super.onPause()

        val viewModel = mainViewModel
        viewModel.loadJob?.cancel()
        viewModel.refreshJob?.cancel()
        viewModel.collectJob?.cancel()
        viewModel.collectJob = null
        viewModel.bannerState = null
        viewModel.selectedDalnoraState.value = null

        locationPermissionCallback.unregister()

        val bluetoothState = bluetoothStateReceiverHolder
        val bluetoothStateReceiver = bluetoothState.bluetoothStateReceiver
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered. The flag prevents that and is reset so the next onPause skips this block.
        if (bluetoothStateReceiver.isRegistered) {
            com.google.android.play.core.appupdate.b_2.p0("BluetoothStateReceiver -> this")
            bluetoothStateReceiver.context.unregisterReceiver(bluetoothStateReceiver)
            bluetoothStateReceiver.isRegistered = false
        }

        bluetoothState.locationStateMonitor.unregister()
    }

    override fun onResume() {
        super.onResume()

        // The extra is read once and then removed, so a later resume with the same intent yields
        // null.
        val resumeTrigger = if (getIntent().getBooleanExtra("from_new_bonded_dalnora_notification", false)) {
            getIntent().removeExtra("from_new_bonded_dalnora_notification")
            ActivityOpenedFrom.Notification
        } else {
            null
        }

        locationPermissionCallback.register()
        // Always passes true; enableMyCurrentLocationOnMap still ANDs it with its own check.
        enableMyCurrentLocationOnMap(true)

        bluetoothStateReceiverHolder.start()
        // Re-checks permissions for the current tab on every resume, which may replace
        // pendingAlertJob.
        checkPermissionsForDestination(bottomNavigation.selectedDestination())

        val viewModel = mainViewModel
        // Each job is stored in a field that onPause cancels. Because they run in viewModelScope,
        // onPause is the only place they stop while the view model lives.
        viewModel.loadJob = viewModel.viewModelScope.launch(
            block = DalnoraSuspendLambda(viewModel, this@MainScreenActivity, 14),
        )

        viewModel.refreshJob = FlowDispatcher(
                12,
                viewModel.dalnoraSettingsRepository.observeMessages().distinctUntilChanged(),
                viewModel::onMessagesChanged,
            ).launchIn(viewModel.viewModelScope)

        viewModel.viewModelScope.launch(block = SuspendBlockLambda(viewModel, 14))

        // collectJob is launched only when this check passes. The first argument is false only
        // when the resume came from the new-bonded-notification extra.
        if (com.google.android.gms.internal.measurement.g4_2.f(this@MainScreenActivity)) {
            viewModel.collectJob = viewModel.viewModelScope.launch(
                block = DalnoraActionContinuation(resumeTrigger != ActivityOpenedFrom.Notification, viewModel),
            )
        }

        mainToolbar.a(MainScreenCallback(this@MainScreenActivity, 21))

        val latestViewModel = mainViewModel
        // This collection has no job kept for it, so onPause does not cancel it.
        // The body never suspends: it is run once in the view model's scope.
        latestViewModel.viewModelScope.launch { SuspendActionImpl(latestViewModel, null, 12).v(Unit) }
    }

    /**
     * Writes the keys that onCreate restores. selected_item_id may be null, and the restore path
     * handles that by clearing the selection.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        val currentDrawerState = layoutBehaviour.drawerController.drawerState
        outState.putParcelable("drawer_state", currentDrawerState)
        outState.putParcelable(
            "bottom_navigation_id",
            bottomNavigation.selectedDestination(),
        )
        outState.putParcelable(
            "selected_item_id",
            mainViewModel.selectedItemId,
        )
        super.onSaveInstanceState(outState)
    }

    /**
     * Returns false only when the intent carries no start action; every handled action returns
     * true. A missing item id fails requireNotNull with IllegalArgumentException. The widget
     * variant casts to DalnoraId, and the notification variants require a DalnoraId, so any other
     * ItemId fails there.
     */
    fun handleStartIntentAction(): Boolean {
        val startIntentAction = IntentExtras.getParcelable(
            getIntent(),
            "on_start_intent_action",
            OnStartIntentAction::class.java,
        )

        if (startIntentAction == null) {
            return false
        }

        // Read even for actions that ignore it; each branch then enforces its own null and type
        // rule.
        val selectedItem = IntentExtras.getParcelable(
            getIntent(),
            "selected_item_id",
            ItemId::class.java,
        )

        // The when covers all five actions, so it always yields a Boolean. A new action needs its
        // own branch.
        return when (startIntentAction) {
            OnStartIntentAction.OPEN_ITEM_DETAIL,
            OnStartIntentAction.OPEN_ITEM_DETAIL_FROM_WIDGET -> {
                requireNotNull(selectedItem) {
                    "Selected item is null for OPEN_ITEM_DETAIL action."
                }

                if (startIntentAction == OnStartIntentAction.OPEN_ITEM_DETAIL_FROM_WIDGET) {
                    // The widget path also launches a view-model coroutine with the id before
                    // opening the detail.
                    val viewModel = mainViewModel
                    val dalnoraId = selectedItem as DalnoraId
                    viewModel.viewModelScope.launch(
                        block = DalnoraSuspendLambda(viewModel, dalnoraId, 13),
                    )
                }

                // Each branch opens the marker detail first and then selects the item. The three
                // notification branches differ only in the StartedFrom value passed.
                openItemDetail(MapViewMarkerId(selectedItem))
                mainViewModel.selectItem(selectedItem, null)
                true
            }

            OnStartIntentAction.OPEN_ITEM_DETAIL_OUT_OF_RANGE_NOTIFICATION -> {
                require(selectedItem is DalnoraId) {
                    "Selected item is null or wrong type for OPEN_ITEM_DETAIL_OUT_OF_RANGE_NOTIFICATION action."
                }
                openItemDetail(MapViewMarkerId(selectedItem))
                mainViewModel.selectItem(
                    selectedItem,
                    StartedFrom.OUT_OF_RANGE_NOTIFICATION,
                )
                true
            }

            OnStartIntentAction.OPEN_ITEM_DETAIL_DALNORA_FOUND_NOTIFICATION -> {
                require(selectedItem is DalnoraId) {
                    "Selected item is null or wrong type for OPEN_ITEM_DETAIL_DALNORA_FOUND_NOTIFICATION action."
                }
                openItemDetail(MapViewMarkerId(selectedItem))
                mainViewModel.selectItem(
                    selectedItem,
                    StartedFrom.DALNORA_FOUND_NOTIFICATION,
                )
                true
            }

            OnStartIntentAction.OPEN_ITEM_DETAIL_UNUSABLE_STATE_NOTIFICATION -> {
                require(selectedItem is DalnoraId) {
                    "Selected item is null or wrong type for OPEN_ITEM_DETAIL_UNUSABLE_STATE_NOTIFICATION action."
                }
                openItemDetail(MapViewMarkerId(selectedItem))
                mainViewModel.selectItem(
                    selectedItem,
                    StartedFrom.UNUSABLE_STATE_NOTIFICATION,
                )
                true
            }
        }
    }

    /**
     * Returns true only when the shortcut_map extra is true. It then marks the feature as used,
     * logs the event and, below API 30, reports use of the shortcut with id map.
     */
    fun handleShortcutIntent(): Boolean {
        if (getIntent().getBooleanExtra("shortcut_map", false).not()) {
            return false
        }

        mainViewModel.markFeatureUsed()
        logEvent(shortcutsEventsLogger.firebaseAnalytics, "shortcut_map")
        val controller = shortcutsManager
        if (Build.VERSION.SDK_INT < 30) {
            controller.shortcutManager?.reportShortcutUsed("map")
        }
        return true
    }

    /**
     * Returns false only when the drawer is NONE or LIST and MAP or SHOP is selected. Example:
     * DETAIL with ITEMS marks the feature as used and returns true; DETAIL with SHOP changes
     * nothing and falls through to true; DETAIL_FIND_HUB clears the selection unless SHOP is
     * selected and returns true.
     */
    fun handleBackPressed(): Boolean {
        val layout = layoutBehaviour
        val drawerState = layout.drawerController.drawerState
        if (drawerState == DrawerState.DETAIL) {
            when (bottomNavigation.selectedDestination()) {
                MainNavigationDestination.MAP,
                MainNavigationDestination.SETTINGS -> {
                    mainViewModel.clearSelection()
                    return true
                }

                MainNavigationDestination.ITEMS -> {
                    mainViewModel.markFeatureUsed()
                    return true
                }

                MainNavigationDestination.SHOP -> Unit
            }
        } else if (drawerState != DrawerState.DETAIL_FIND_HUB) {
            when (bottomNavigation.selectedDestination()) {
                MainNavigationDestination.MAP,
                MainNavigationDestination.SHOP -> return false

                MainNavigationDestination.SETTINGS,
                MainNavigationDestination.ITEMS -> {
                    mainViewModel.clearSelection()
                    return true
                }
            }
        } else {
            if (bottomNavigation.selectedDestination() != MainNavigationDestination.SHOP) {
                mainViewModel.clearSelection()
            }
        }

        return true
    }

    /**
     * When the map is ready and the view model finds a marker for the id, that marker goes
     * straight into selectedItemLiveData. Otherwise the id, which may be null, is stored in
     * selectedMapItem.
     */
    fun openItemDetail(markerId: MapViewMarkerId?) {
        val viewModel = mainViewModel
        val mapController = map
        if (mapController.mapReady && markerId != null) {
            val markerItem = viewModel.findMarkerByItem(markerId)
            if (markerItem != null) {
                viewModel.selectedItemLiveData.value = markerItem
                return
            }
        }

        viewModel.selectedMapItem = markerId
    }

    /**
     * Each extra is checked on its own, so one intent can open a dialog, links and the hibernation
     * warning together. None of these extras is removed here.
     */
    fun handleNotificationIntents() {
        val fcmMessage = getIntent().getStringExtra("web_message")
        // A null or empty web_message shows no dialog. Otherwise the text goes into a dialog shown
        // under the tag fcm_message.
        if (fcmMessage.isNullOrEmpty().not()) {
            MessageDialogs.newDialogWithId(
                "fcm_message",
                getString(R.string.Alert_Device_MessageTitle),
                fcmMessage,
                getString(R.string.Alert_Device_CloseButtonTitle),
                null,
            ).show(getSupportFragmentManager(), "fcm_message")
        }

        if (getIntent().getBooleanExtra("show_faq", false)) {
            LinkOpener.openLink(this@MainScreenActivity, SocialLinkType.BATTERY_SAVER_LEARN_MORE)
            val presenter = batterySaverNotificationPresenter
            if (Logger2.isLoggable(3)) {
                Logger2.logWithCaller(3, "Remove Battery Saver notification", null)
            }
            // Cancels notification id 1080 with a null tag on the presenter's J() result.
            presenter.J().cancel(1080, null)
        }

        if (getIntent().getBooleanExtra("persistent_notification_manual", false)) {
            // API 33 and above get a separate link target.
            val linkType = if (Build.VERSION.SDK_INT >= 33) {
                SocialLinkType.PERSISTENT_NOTIFICATION_ANDROID_13_MANUAL
            } else {
                SocialLinkType.PERSISTENT_NOTIFICATION_MANUAL
            }
            LinkOpener.openLink(this@MainScreenActivity, linkType)
        }

        if (getIntent().getBooleanExtra("app_hibernation_warning", false)) {
            val openSource = IntentExtras.getParcelable(
                getIntent(),
                "app_hibernation_warning_opened",
                ActivityOpenedFrom::class.java,
            )

            // A null source logs nothing, but the dialog below is still shown.
            when (openSource) {
                null -> Unit
                ActivityOpenedFrom.Notification -> logEvent(appHibernationEventsLogger.firebaseAnalytics, "hibernation_notification_tapped")
                ActivityOpenedFrom.NotificationButton -> logEvent(appHibernationEventsLogger.firebaseAnalytics, "hibernation_notification_button")
            }

            HibernationWarningDialog().show(supportFragmentManager, "HibernationDialog")
        }
    }

    /**
     * Does nothing until the map is ready. Once it is, false always turns the location layer off,
     * while true turns it on only when the second check also passes.
     */
    fun enableMyCurrentLocationOnMap(rawValue: Boolean) {
        val mapController = map
        val shouldEnableMyLocation = rawValue && com.bumptech.glide.d_2.x(this@MainScreenActivity)
        if (mapController.mapReady) {
            mapController.googleMap.isMyLocationEnabled = shouldEnableMyLocation
        }
    }

    /**
     * Returns without effect when no fragment has that tag or it is not added.
     * commitNowAllowingStateLoss runs the removal synchronously and does not throw after state has
     * been saved.
     */
    fun closeMainSettingsFragment() {
        val fragment = supportFragmentManager.findFragmentByTag("MainSettingsFragment")
        val settingsFragment = fragment ?: return
        if (settingsFragment.isAdded.not()) {
            return
        }

        val fragmentManager = supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        transaction.setCustomAnimations(
            0,
            R.anim.slide_down_window_exit_from_bottom_navigation,
            0,
            0,
        )
        transaction.remove(settingsFragment)
        transaction.commitNowAllowingStateLoss()
    }

    /**
     * Only MAP and ITEMS do any work. Each issue check is tried in order and the first match wins.
     * Example: if the first check fails, CANNOT_CONNECT is chosen even when the battery check
     * would also fail.
     */
    fun checkPermissionsForDestination(destination: MainNavigationDestination) {
        when (destination) {
            MainNavigationDestination.MAP,
            MainNavigationDestination.ITEMS -> {
                pendingAlertJob?.cancel()
                pendingAlertJob = null

                // Comparing with true treats a null value as false, so an unset value leads to
                // dismissList.
                if (mainViewModel.visibleChipolos.value == true) {
                    val permissionIssue = when {
                        com.google.android.gms.internal.measurement.g4_2.f(this@MainScreenActivity).not() ->
                            DrawerPermissionIssue.CANNOT_CONNECT
                        !(com.bumptech.glide.d_2.x(this@MainScreenActivity) &&
                            com.bumptech.glide.d_2.u(this@MainScreenActivity)) &&
                            (mainViewModel.isLoading || SharedHelpers.isApi29To30()) ->
                            DrawerPermissionIssue.MISSING_LOCATION_PERMISSIONS
                        BatteryOptimizationUtils.isIgnoringBatteryOptimizations(this@MainScreenActivity).not() ->
                            DrawerPermissionIssue.MISSING_UNRESTRICTED_BATTERY_PERMISSION
                        AutostartHelpers.shouldShowAutostartPrompt(this@MainScreenActivity) &&
                            mainViewModel.permissionRepository.keyValueLocalDataSource.getBoolean("user_confirmed_xiaomi_autostart_permission_is_granted") != true &&
                            !AutostartHelpers.isAutostartEnabled(this@MainScreenActivity) ->
                            DrawerPermissionIssue.XIAOMI_AUTOSTART_PERMISSION
                        com.bumptech.glide.d_2.y(this@MainScreenActivity).not() ->
                            DrawerPermissionIssue.MISSING_NOTIFICATION_PERMISSION
                        mainViewModel.isLoading &&
                            com.google.android.play.core.appupdate.b_2.l0(this@MainScreenActivity).not() ->
                            DrawerPermissionIssue.LOCATION_RESTRICTED
                        // Example: on API 29 or higher, with mapLoaded true, the required sensors
                        // present and the last check false, the issue is
                        // PHYSICAL_ACTIVITY_PERMISSION_MISSING.
                        Build.VERSION.SDK_INT >= 29 &&
                            mainViewModel.mapLoaded &&
                            UiHelpers.hasRequiredSensors(this@MainScreenActivity) &&
                            !com.bumptech.glide.d_2.A(this@MainScreenActivity) ->
                            DrawerPermissionIssue.PHYSICAL_ACTIVITY_PERMISSION_MISSING
                        else -> null
                    }

                    // The battery issue starts an extra coroutine alongside the alert job. That
                    // coroutine is not stored, so a later call does not cancel it.
                    if (permissionIssue == DrawerPermissionIssue.MISSING_UNRESTRICTED_BATTERY_PERMISSION) {
                        lifecycleScope.launch(
                            block = BatteryOptimizationSuspendLambda(this@MainScreenActivity, destination),
                        )
                    }

                    val layout = layoutBehaviour
                    if (permissionIssue != null) {
                        // Logs which alert is shown before launching it; each issue has its own
                        // event name.
                        when (permissionIssue) {
                            DrawerPermissionIssue.CANNOT_CONNECT -> logEvent(mainEventsLogger.firebaseAnalytics, "assist_alert_cannot_connect_shown")
                            DrawerPermissionIssue.MISSING_UNRESTRICTED_BATTERY_PERMISSION -> logEvent(mainEventsLogger.firebaseAnalytics, "assist_alert_unrestr_batt_perm_shown")
                            DrawerPermissionIssue.LOCATION_RESTRICTED -> logEvent(mainEventsLogger.firebaseAnalytics, "assist_alert_bg_loc_perm_shown")
                            DrawerPermissionIssue.MISSING_LOCATION_PERMISSIONS -> logEvent(mainEventsLogger.firebaseAnalytics, "assist_alert_loc_perm_shown")
                            DrawerPermissionIssue.PHYSICAL_ACTIVITY_PERMISSION_MISSING -> logEvent(mainEventsLogger.firebaseAnalytics, "assist_alert_motion_perm_shown")
                            DrawerPermissionIssue.MISSING_NOTIFICATION_PERMISSION -> logEvent(mainEventsLogger.firebaseAnalytics, "assist_alert_notif_perm_shown")
                            DrawerPermissionIssue.XIAOMI_AUTOSTART_PERMISSION -> logEvent(mainEventsLogger.firebaseAnalytics, "assist_alert_xiaomi_autostart_perm_shown")
                        }

                        // Stored so the next call to this method, or a later resume, cancels it
                        // before deciding again.
                        pendingAlertJob = lifecycleScope.launch(
                            block = DalnoraSuspendLambda(this@MainScreenActivity, permissionIssue, 11),
                        )
                    } else {
                        layout.dismissList(MainScreenActions(this@MainScreenActivity, 0))
                    }
                } else {
                    layoutBehaviour.dismissList(MainScreenActions(this@MainScreenActivity, 1))
                }
            }

            MainNavigationDestination.SETTINGS,
            MainNavigationDestination.SHOP -> Unit
        }
    }

    /**
     * Carried through intents and parcels, with only the constant's name written. CREATOR rebuilds
     * the constant through OnStartIntentActionCreator.
     */
    enum class OnStartIntentAction : Parcelable {
        OPEN_ITEM_DETAIL,
        OPEN_ITEM_DETAIL_FROM_WIDGET,
        OPEN_ITEM_DETAIL_OUT_OF_RANGE_NOTIFICATION,
        OPEN_ITEM_DETAIL_DALNORA_FOUND_NOTIFICATION,
        OPEN_ITEM_DETAIL_UNUSABLE_STATE_NOTIFICATION;

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(name)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<OnStartIntentAction> = OnStartIntentActionCreator()
        }
    }

    /**
     * Returns true when a fragment with the tag already exists, without adding anything, and true
     * after queueing an asynchronous add into drawer_container. commit throws
     * IllegalStateException once state has been saved; that is caught, logged at level 7 and
     * reported as false.
     */
    companion object {
        @JvmStatic
        fun commitFragment(activity: MainScreenActivity, fragment: Fragment, tag: String? = null): Boolean {
            return try {
                val existingFragment = activity.supportFragmentManager.findFragmentByTag(tag)
                if (Logger2.isLoggable(3)) {
                    Logger2.logWithCaller(3, "Commit fragment: $tag, exists: ${existingFragment != null}", null)
                }

                if (existingFragment != null) {
                    true
                } else {
                    val transaction = activity.supportFragmentManager.beginTransaction()
                    transaction.add(R.id.drawer_container, fragment, tag)
                    transaction.commit()
                    true
                }
            } catch (error: IllegalStateException) {
                if (Logger2.isLoggable(7)) {
                    Logger2.logWithCaller(
                        7,
                        "Try commit a fragment $tag after onPause.",
                        error,
                    )
                }
                false
            }
        }
    }
}
