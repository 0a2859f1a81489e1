package app.mainscreen

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics3.SettingsAnalytics
import app.dalnora.add.DalnoraToAdd
import app.dalnora.entity.SerialNumber
import app.keyvalue.KeyValueRepository
import app.map.cluster.MapViewMarker
import app.map.cluster.MapViewMarkerId
import app.message.IdentifiableMessage
import app.permission3.PermissionRequestTracker
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import net.dalnora.app.ui.mainscreen.item.detail.dalnora.StartedFrom
import net.dalnora.domain.dalnora.DalnoraId
import net.dalnora.domain.item.ItemId
import net.dalnora.domain.message.MessageId

/**
 * State and actions of MainScreenActivity. The screen observes the LiveData below and calls the
 * actions; where the screen goes next is published on [backTarget]. The jobs are started by the
 * activity in onResume and cancelled in onPause.
 *
 * The constructor takes the collaborators in the order ComponentProvider passes them; those whose
 * type no file shows are kept as Any.
 */
class MainScreenViewModel(
    /** Observes one Dalnora by id. */
    val dalnoraRepository: Any,
    private val dalnoraCommands: Any,
    private val crashReportManager: Any,
    private val dalnoraShared: Any,
    /** Pairing of a found Dalnora. */
    val dalnoraSetup: Any,
    private val sessionInteractor: Any,
    private val locationCache: Any,
    private val dalnoraQuery: Any,
    private val quickPairHolder: Any,
    private val remoteRingEventLogger: Any,
    private val featureUsage: Any,
    private val bondedDalnoraNotifier: Any,
    val analytics: SettingsAnalytics,
    val permissionRepository: PermissionRequestTracker,
    private val keyValueRepository: Any,
    private val ralriNexController: Any,
    val remoteConfig: Any,
    private val keyValueHolder: KeyValueHolder,
    val dalnoraSettingsRepository: MessageSource,
    private val userAuth: Any,
    val sessionLocation: Any,
) : ViewModel() {

    // ---- map markers ----

    /** The markers of the map; case 9 of MainScreenCallback re-clusters the map on each list. */
    val itemsLiveData = MutableLiveData<List<MapViewMarker>>()

    /** The same LiveData as [itemsLiveData]; the map re-emits [lastMarkers] through it. */
    val markerUpdates: MutableLiveData<List<MapViewMarker>> get() = itemsLiveData

    /** The markers published last, empty before the first list. */
    val lastMarkers: List<MapViewMarker> get() = itemsLiveData.value.orEmpty()

    /** The marker the map centres on; null when nothing is selected. */
    val selectedItemLiveData = MutableLiveData<MapViewMarker?>()

    /** The same LiveData as [selectedItemLiveData]. */
    val selectedMarker: MutableLiveData<MapViewMarker?> get() = selectedItemLiveData

    /**
     * The marker to select once the map knows it: kept when an item is opened before the map is
     * ready or before its marker arrived, and published by case 9 with the next marker list.
     */
    var selectedMapItem: MapViewMarkerId? = null

    /** The same value as [selectedMapItem]. */
    var pendingMarkerId: MapViewMarkerId?
        get() = selectedMapItem
        set(value) {
            selectedMapItem = value
        }

    /** The marker of [id] in the last published list, or null when the list has none. */
    fun findMarkerByItem(id: MapViewMarkerId): MapViewMarker? = lastMarkers.firstOrNull { it.mapViewMarkerId == id }

    /** The marker to publish on [selectedMarker] for [id]. */
    fun markerTarget(id: MapViewMarkerId): MapViewMarker? = findMarkerByItem(id)

    // ---- selection and navigation ----

    /** Where the screen goes next; see [BackTarget]. */
    val backTarget = MutableLiveData<BackTarget>()

    /** [backTarget] as the screen observes it. */
    val screenEventsExposed: LiveData<BackTarget> get() = backTarget

    /** The tab the detail is opened over: the map or the items list. */
    private var tabTarget: BackTarget = MapTarget

    /** The item whose detail is open; saved with the activity state. */
    var selectedItemId: ItemId? = null

    /** A selection waiting to be applied; dropped when the settings are opened. */
    var pendingSelection: ItemId? = null

    /** The selected Dalnora while the screen is resumed; cleared in onPause. */
    val selectedDalnoraState = MutableStateFlow<DalnoraId?>(null)

    /** Whether the open detail is expanded; restored with the detail visibility. */
    var detailExpanded: Boolean = false

    /** Detail events (OpenChipoloDetail / OpenItemDetail) of selected items. */
    val navigationEvents = Channel<Any>(Channel.UNLIMITED)

    fun isDetailOpen(): Boolean = selectedItemId != null

    /** Opens the detail of [itemId]; [startedFrom] is null when opened from the main screen. */
    fun selectItem(itemId: ItemId, startedFrom: StartedFrom?) {
        selectedItemId = itemId
        selectedDalnoraState.value = itemId as? DalnoraId
        backTarget.value = BackTargetHome(itemId, startedFrom)
    }

    /** Closes any detail and goes back to the map. */
    fun clearSelection() {
        dropSelection()
        tabTarget = MapTarget
        backTarget.value = MapTarget
    }

    /**
     * Closes any detail and goes back to the tab it was opened over (the map on a fresh start):
     * the map shortcut, and back from a detail opened on the items tab.
     */
    fun markFeatureUsed() {
        dropSelection()
        backTarget.value = tabTarget
    }

    fun showItems() {
        tabTarget = ItemsTarget
        backTarget.value = ItemsTarget
    }

    fun showMap() {
        tabTarget = MapTarget
        backTarget.value = MapTarget
    }

    private fun dropSelection() {
        selectedItemId = null
        selectedMapItem = null
        selectedDalnoraState.value = null
        selectedItemLiveData.value = null
    }

    // ---- items ----

    /** True while there are items; the screen then shows the permission alerts and scans. */
    val visibleChipolos = MutableLiveData<Boolean>()

    /** The same LiveData as [visibleChipolos]. */
    val hasItems: MutableLiveData<Boolean> get() = visibleChipolos

    /** True when some item carries an info icon. */
    val hasInfoItems = MutableLiveData<Boolean>()

    var hasArchived: Boolean = false
    var hasActive: Boolean = false

    /** All items, archived ones included. */
    var items: List<Any?> = emptyList()

    /** The items rendered last as markers. */
    var currentItems: List<Any?> = emptyList()

    /** Whether the markers were rendered in night mode. */
    var darkMode: Boolean = false

    /** The marker render in progress; a new item list cancels it. */
    var renderJob: Job? = null

    // ---- messages ----

    /** True while there is an unread message: the toolbar's message indicator pulses. */
    val mapStateLiveData = MutableLiveData<Boolean>()

    /** A new unread message to show in the message bubble. */
    val selectedItemsLiveData = MutableLiveData<IdentifiableMessage>()

    /** Messages already shown in the bubble, so each is shown once. */
    private val shownMessageIds = HashSet<MessageId>()

    /** Called with each new message list of [dalnoraSettingsRepository] (FlowDispatcher 12 calls it as a suspend function). */
    suspend fun onMessagesChanged(messages: List<IdentifiableMessage>) {
        val unread = messages.filter { !it.isRead }
        mapStateLiveData.postValue(unread.isNotEmpty())
        val newest = unread.maxByOrNull { it.firstShowAt }
        if (newest != null && shownMessageIds.add(newest.id)) {
            selectedItemsLiveData.postValue(newest)
        }
    }

    // ---- found Dalnora, alerts ----

    /** A found Dalnora to add: the screen opens the add flow for it. */
    val alertLiveData = MutableLiveData<DalnoraToAdd>()

    /** The in-app review to request. */
    val navigationLiveData = MutableLiveData<Any>()

    /** The same LiveData as [navigationLiveData]: the review request after a ring (SuspendActionImpl kind 12). */
    val inAppReviewRequest: MutableLiveData<Any> get() = navigationLiveData

    /** The phone's ring (a RalriNexController, kept as Any here); its ring state decides the review request. */
    val ringRepository: Any get() = ralriNexController

    /** The in-app review preferences: when a review was last requested, whether a ring ran in the background. */
    val reviewPreferences: KeyValueRepository get() = keyValueRepository as KeyValueRepository

    /** True when the survey is to be shown. */
    val fmdInfoEventLiveData = MutableLiveData<Boolean>()

    /** The Dalnora offered for adding; cleared when the offer is cancelled. */
    var dalnoraToAdd: DalnoraToAdd? = null

    val foundDalnora = AtomicReference<DalnoraToAdd?>(null)

    /** Dalnoras whose offer was cancelled; they are not offered again. */
    val dismissedChipolos: MutableSet<SerialNumber?> = HashSet()

    /** Referral link of the toolbar (the referral page, as the detail's and the settings' referral entries open it). */
    val stateHolder = ReferralLinkHolder(viewModelScope) { app.social.LinkTarget.REFERRAL.url }

    /** The banner shown over the map; cleared in onPause. */
    var bannerState: Any? = null

    // ---- flags read by the permission checks ----

    /** Set by the loading coroutine; the location checks apply only while it is true. */
    @JvmField
    var isLoading: Boolean = false

    var mapLoaded: Boolean = false

    // ---- jobs of the resumed screen ----

    var loadJob: Job? = null
    var refreshJob: Job? = null
    var collectJob: Job? = null
    var searchJob: Job? = null
}
