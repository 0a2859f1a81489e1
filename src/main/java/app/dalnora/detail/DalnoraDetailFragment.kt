package app.dalnora.detail

import analytics.logEvent
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.ralbemex.toDalnoraInfo
import net.dalnora.app.R
import androidx.datastore.preferences.protobuf.j1_2
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.t0_2
import androidx.fragment.app.viewModels
import androidx.lifecycle.a1_2
import androidx.lifecycle.j_2
import app.devicedetail.HiltFragmentBase
import battery.LinkOption
import battery.TutorialOption
import app.social.LinkOpener as CustomTabs
import app.social.TransitionType as TabAnimation
import net.dalnora.app.databinding.FragmentDalnoraDetailBinding
import holders.FieldHolder
import app.itemlist.ItemListViewModelTask
import app.holder.ObjectHolder as DetailEventsLogger
import app.window.WindowUtils
import javax.inject.Inject
import coroutines.Launcher
import app.border.WindowInsetsPaddingFunction as InsetsRule
import loading.DetailLoadAction
import localization.currentLocale
import app.analytics3.MiscAnalytics as EventsLogger
import geocoding.AddressService as EventsReporter
import net.dalnora.app.ui.battery.BatteryTutorialActivity
import net.dalnora.app.ui.mainscreen.item.detail.dalnora.StartedFrom
import net.dalnora.domain.dalnora.DalnoraId
import app.dalnora.core.MultiPurposeHolder as ChipoloRemover
import sections.SectionController
import app.dalnora.connection.DeviceManager as AppService
import app.mainscreen.MainLayoutViewModel as SharedViewModel
import state.ChipoloState
import store.ChipoloStore as LocalStore
import app.tracking.AnalyticsEventTracker as ChipoloEventsLogger
import app.customtabs.CustomTabsConnection as TabsConnection
import app.social.LinkOpener
import app.viewbinding.viewBinding
import app.ralbemex.DalnoraScanListener
import net.dalnora.app.ui.mainscreen.MainScreenActivity
import widget.ScrollDividerController
import app.analytics3.OutOfRangeAnalytics
import app.dalnora.detail.Marker as DalnoraDetailCallback
import app.dalnora.detail.NoticeItemCallback as DalnoraDetailListener
import com.google.android.gms.internal.measurement.g4_2
import net.dalnora.app.ui.customviews.FullScreenLoaderView
import net.dalnora.app.ui.mainscreen.item.detail.dalnora.DalnoraDetailStateButton

/**
 * Detail screen for one dalnora. The id and start source are read lazily from argument indexes 0
 * and 1 the first time they are used.
 */
class DalnoraDetailFragment :
    HiltFragmentBase(13),
    DalnoraDetailCallback,
    DalnoraDetailListener {
    val sharedViewModel: SharedViewModel by activityViewModels()

    @get:JvmName("detailViewModelDelegate")
    private val detailViewModel: DalnoraDetailViewModel by viewModels()

    @Inject
    lateinit var screenViewTracker: t0_2

    @Inject
    lateinit var outOfRangeEventsLogger: OutOfRangeAnalytics

    @Inject
    lateinit var dalnoraEventsLogger: ChipoloEventsLogger

    @Inject
    lateinit var mapHelper: EventsReporter

    @Inject
    lateinit var foundFlowEventsLogger: EventsLogger

    @Inject
    lateinit var deviceManager: AppService

    @Inject
    lateinit var deviceRepository: LocalStore

    /** The dalnora list the program publishes on each change of the stored dalnoras; the detail follows it. */
    @Inject
    lateinit var dalnoraQuery: DalnoraScanListener

    /** The phone's last known location, as the main screen's map has it. */
    val getLastKnownLocationUseCase get() = (X() as MainScreenActivity).getLastKnownLocationUseCase

    /** The header's holder: its binding, this screen, its context and, once shown, the name's popup menu. */
    lateinit var dalnoraDetailCardView: FieldHolder

    /** The bottom content's holder: its binding, the menu's binding and its context. */
    lateinit var bottomContentDalnoraView: FieldHolder

    /** True once "tips_renew_view" has been logged for the shown state's renewal tips. */
    var renewTipsShown = false

    /**
     * True once "found_view" has been logged for this screen. It is saved and restored so that
     * recreating the screen does not log the event again.
     */
    private var instFoundFlowAcknowledged = false

    private val removalObserver = ChipoloRemover(this, 21)

    private val renewalObserver = j_2(this)

    private var footerController: SectionController? = null

    private val binding by viewBinding { DalnoraDetailBinder(it) as FragmentDalnoraDetailBinding }

    /** The detail's event logger: each event carries the shown dalnora's firmware version. */
    private val detailEventsLogger by lazy { DetailEventsLogger(dalnoraEventsLogger.firebaseAnalytics) }

    fun eventsLogger(): DetailEventsLogger = detailEventsLogger

    fun viewModel(): DalnoraDetailViewModel = detailViewModel

    private var headerController: SectionController? = null

    @Suppress("UNCHECKED_CAST")
    private val dalnoraIdArg by lazy(ArgumentProvider(this, 0) as () -> DalnoraId)

    fun dalnoraId(): DalnoraId = dalnoraIdArg

    fun getDetailViewModel(): DalnoraDetailViewModel = detailViewModel

    @Suppress("UNCHECKED_CAST")
    private val startedFromArg by lazy(ArgumentProvider(this, 1) as () -> StartedFrom)

    var isFlagged = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        screenViewTracker.a(this, "DalnoraDetail")

        // Restore this before the FOUND check below. Without it, a recreated screen would log
        // "found_view" a second time.
        if (savedInstanceState != null) {
            this.instFoundFlowAcknowledged = savedInstanceState.getBoolean("inst_found_flow_acknowledged")
        }

        when (startedFromArg) {
            StartedFrom.DALNORA_FOUND_NOTIFICATION -> {
                if (!instFoundFlowAcknowledged) {
                    instFoundFlowAcknowledged = true
                    logEvent(foundFlowEventsLogger.firebaseAnalytics, "found_view")
                }
            }
            else -> {}
        }

        // A null bundle means first creation, so the tap is counted once and not again after
        // recreation.
        if (startedFromArg == StartedFrom.OUT_OF_RANGE_NOTIFICATION && savedInstanceState == null) {
            logEvent(outOfRangeEventsLogger.firebaseAnalytics, "out_of_range_notification_tapped")
        }

        // While started, the detail follows the stored dalnoras: each change loads its state again.
        DetailStateConsumer(this, 2).invoke(null)
    }

    override fun onPause() {
        super.onPause()
        // Stop keeping the screen on.
        X().getWindow().clearFlags(128)

        with(detailViewModel) {
            // With no loaded state there is nothing to act on, and no task starts. Action 1 makes
            // DalnoraSuspendAction call hiddenDalnora.perform with this dalnora's id.
            val state = mutableState.d() as ChipoloState?

            state?.let {
                Launcher.launch(
                    a1_2.j(this),
                    null,
                    null,
                    DalnoraSuspendAction(this, it, null, 1),
                    3,
                )
            }
        }
    }

    /**
     * Does nothing until the state and its dalnora are loaded. Battery options other than
     * TutorialOption and LinkOption are ignored.
     */
    fun handleBatteryState() {
        val state = detailViewModel.state.d() as ChipoloState?
        val mapDalnora = state?.dalnora ?: return

        when (val batteryState = state.batteryOption) {
            is TutorialOption -> {
                val intent = BatteryTutorialActivity.createIntent(
                    X(),
                    state.id,
                    null,
                )

                e0(intent)
            }

            is LinkOption -> {
                val tabTarget = batteryState.link
                CustomTabs.openCustomTab(Z(), tabTarget, TabAnimation.SLIDE_UP)
            }

            else -> {}
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // This key must match the one read back in onCreate.
        outState.putBoolean("inst_found_flow_acknowledged", instFoundFlowAcknowledged)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Warm up the Chrome custom tabs service, binding to it first if no client exists yet.
        val context = Z()
        val client = LinkOpener.listener
        // With no client yet, bind the service so one can become available. The binding uses the
        // application context, so it is not tied to this fragment's lifetime.
        if (client == null) {
            val connection = TabsConnection()
            val applicationContext = context.applicationContext
            connection.context = applicationContext.applicationContext
            val intent = Intent("android.support.customtabs.action.CustomTabsService")
            // Because the intent is limited to Chrome, the service is only found when Chrome is
            // installed.
            intent.setPackage("com.android.chrome")
            applicationContext.bindService(intent, connection, 33)
        } else {
            client.warmup()
        }

        WindowUtils.applyInsets(binding.root, InsetsRule(26))

        headerController = SectionController(Z(), binding, this)
        dalnoraDetailCardView = FieldHolder(binding, this, Z())
        binding.closeButton.setOnClickListener(PopupClickListener(FieldHolder(this), 0))
        binding.dalnoraDetailStateButton.callback = this

        val bottomContent = binding.bottomContent
        footerController = SectionController(Z(), bottomContent, bottomContent.root, this, this)
        bottomContentDalnoraView = FieldHolder(bottomContent, bottomContent.commonBottomContent, Z())
        bottomContent.dalnoraNoticeItem.callback = this

        // The detail's menu: each row opens its screen through DetailMenuClickListener of its kind.
        val menuHost = FieldHolder(null, this)
        val menu = bottomContent.commonBottomContent
        listOf(
            bottomContent.lastKnownLocationItem to 0,
            menu.settingsItem to 1,
            menu.helpItem to 2,
            bottomContent.evroTraItem to 3,
            bottomContent.outOfRangeAlertsItem to 4,
            bottomContent.directionsItem to 5,
            bottomContent.shareDalnora to 6,
            bottomContent.chooseRingtoneItem to 7,
            bottomContent.takeSelfieItem to 8,
            menu.freeDalnoraItem to 9,
            menu.googleHomeAndAlexaItem to 10,
        ).forEach { (item, kind) -> item.setOnClickListener(DetailMenuClickListener(menuHost, kind)) }
        detailViewModel.referral.tertiary.observe(x()) { link -> DetailStateConsumer(this, 1).invoke(link) }

        // The DetailObserver index picks the stream it handles: 0 for state, 1 for flow events, 2
        // for messages.
        detailViewModel.state.e(x(), DetailObserver(this, 0))

        detailViewModel.flowCoordinator.events.e(x(), DetailObserver(this, 1))

        detailViewModel.messages.e(x(), DetailObserver(this, 2))

        // Load the dalnora details for the device locale.
        val viewModel = detailViewModel
        // This runs on every view creation, so details are reloaded for the locale current at that
        // moment.
        val id = dalnoraIdArg
        val locale = Z().currentLocale
        Launcher.launch(
            a1_2.j(viewModel),
            null,
            null,
            DetailLoadAction(viewModel, id, locale, null, 1),
            3,
        )

        removalObserver.subscribe(detailViewModel, ::showFullScreenLoaderForRemovingDalnora)

        renewalObserver.d(detailViewModel, binding.root, ::showFullScreenLoaderForRenewal)

        t().setFragmentResultListener("renewed_empty_message", this, DialogResultListener(this, 0))

        t().setFragmentResultListener("renewal_confirmation", this, DialogResultListener(this, 1))

        t().setFragmentResultListener("non_renew_message", this, DialogResultListener(this, 2))
    }

    /** A tapped notice of the detail list opens its guide: the battery option of the loaded state. */
    override fun openGuide(notice: g4_2) {
        handleBatteryState()
    }

    /**
     * Holds the loaded state in the header and footer sections, and shows it through DetailStateConsumer: the
     * dalnora's name, status and place, the state button's action (ring, stop, mark as lost, found), the notice,
     * the last known location's row and the menu's states.
     */
    fun showState(state: ChipoloState?) {
        headerController?.state = state
        footerController?.state = state
        DetailStateConsumer(this, 0).invoke(state?.dalnora?.toDalnoraInfo()?.let { ItemListViewModelTask.toItem(it) })
    }

    /** The renewal dialogs' answers go to the renewal helper. */
    val tipsHandler get() = renewalObserver

    /** Logs the renewal dialogs' events. */
    val renewalEventsLogger get() = dalnoraEventsLogger

    /** Opens the renewal screen. */
    val renewAction: () -> Unit get() = { renewalObserver.renew() }

    /** The full-screen loader over the activity's content, added on first use. */
    private var fullScreenLoader: FullScreenLoaderView? = null

    private fun showFullScreenLoader(show: Boolean) {
        val loader = fullScreenLoader ?: FullScreenLoaderView(Z()).also {
            (X().findViewById<View>(android.R.id.content) as android.view.ViewGroup).addView(it)
            fullScreenLoader = it
        }
        loader.visibility = if (show) View.VISIBLE else View.GONE
    }

    /** Shows the full-screen loader while the dalnora is being removed. */
    fun showFullScreenLoaderForRemovingDalnora(show: Boolean) = showFullScreenLoader(show)

    /** Shows the full-screen loader while the renewal is in progress (a true progress value). */
    fun showFullScreenLoaderForRenewal(progress: Any?) = showFullScreenLoader(progress == true)

    companion object
}
