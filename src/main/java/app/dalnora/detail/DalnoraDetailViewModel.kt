package app.dalnora.detail

import androidx.lifecycle.i1_2
import androidx.lifecycle.j0
import androidx.lifecycle.m0_2
import androidx.lifecycle.n0_2
import com.google.android.libraries.places.internal.ge0
import androidx.lifecycle.LiveData
import androidx.lifecycle.a1_2
import app.mainscreen.ReferralLinkHolder
import app.social.LinkTarget
import app.screen.ScreenState as ControlActions
import app.screen.ScreenState as ControlsDelegate
import app.stateholder.ActiveStateHolder as FlowCoordinator
import app.flow.RingStateHolder as ValueStream
import analytics.AnalyticsAdapter as HiddenChipolo
import app.location.flow.StateFlowCollectContinuation as InteractionEvent
import app.location.flow.LocationSource as InteractionHandler
import java.util.Date
import javax.inject.Inject
import remote.ChipoloRemoteSource as MapDalnora
import app.dalnora.actions.DalnoraUpdater as DataSource
import app.keyvalue.KeyValueRepository as InAppReviewRepository
import app.dalnora.ui3.DalnoraCallbackAdapter as AppService
import battery.TutorialOption
import events.DalnoraAttributeChangedEvent
import org.greenrobot.eventbus.Subscribe
import java.util.Locale
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import net.dalnora.domain.dalnora.DalnoraId
import sm.c_2
import state.ChipoloState
import app.storage.KeyValueStoreHolder as FeatureUsageRepository

/**
 * Control and interaction calls are only forwarded to controlsDelegate and interactionDelegate.
 * The detail state itself lives here.
 */
class DalnoraDetailViewModel
@Inject
constructor(
    val stateSource: ge0,
    val dalnoraNameRepository: DataSource,
    val dalnoraRepository: DataSource,
    val mapDalnora: MapDalnora,
    val hiddenDalnora: HiddenChipolo,
    val controlsDelegate: ControlsDelegate,
    val appService: AppService,
    val interactionDelegate: ge0,
    val flowCoordinator: FlowCoordinator,
    val otherAppService: AppService,
    val inAppReviewRepository: InAppReviewRepository,
    featureUsageRepository: FeatureUsageRepository,
) : i1_2(), ControlActions, InteractionHandler {
    val mutableState = n0_2<ChipoloState>()

    // This is the same object as mutableState, typed read-only, so writes must go through
    // mutableState.
    val state: j0<ChipoloState> = mutableState

    val messages = m0_2<Boolean>(1)

    var isFlagged = false

    /** The referral link of the menu's "get a free dalnora"; the screen opens it once loaded. */
    val referral = ReferralLinkHolder(a1_2.j(this)) { LinkTarget.REFERRAL.url }

    override fun dismiss() {
        controlsDelegate.dismiss()
    }

    override fun currentState(): ValueStream = interactionDelegate.k0 as ValueStream

    @Suppress("UNCHECKED_CAST")
    override fun awaitResult(continuation: c_2<*>?): Any? =
        suspend { interactionDelegate.d() }.startCoroutineUninterceptedOrReturn(continuation as Continuation<Any?>)

    override fun setLoading(enabled: Boolean) {
        controlsDelegate.setLoading(enabled)
    }

    override val message: LiveData<Any?> get() = controlsDelegate.message

    override fun hide() {
        controlsDelegate.hide()
    }

    override val subtitle: LiveData<Any?> get() = controlsDelegate.subtitle

    override fun subscribe(event: InteractionEvent) {
        interactionDelegate.m(event)
    }

    override fun reset() {
        controlsDelegate.reset()
    }

    /** The loaded state, as the detail state button reads it. */
    val dalnoraInfo: j0<ChipoloState> get() = state

    /** Set when a ring was stopped from the screen, so a review may be asked for. */
    var hasPendingReview = false

    /** Rings the dalnora. */
    suspend fun ringDalnora(id: DalnoraId) = mapDalnora.ring(id)

    /** Stops the dalnora's ringing. */
    suspend fun stopRingingDalnora(id: DalnoraId) = hiddenDalnora.fetchDalnoraState(id)

    /**
     * Loads the stored dalnora [id] into the state, with the battery tutorial as its battery option while its
     * battery is low or empty. Nothing is set when the store does not hold it. [locale] is the locale the screen
     * asked for.
     */
    @Suppress("UNUSED_PARAMETER")
    fun loadDetails(id: DalnoraId, locale: Locale) {
        shownId = id
        // From now on each change of the stored dalnoras (the director's bus) loads the state again.
        val bus = dalnoraRepository.repository.director.eventBus
        if (!bus.isRegistered(this)) bus.register(this)
        val dalnora = dalnoraRepository.store.find(id) ?: return
        mutableState.k(stateOf(id, dalnora))
    }

    /** The id [loadDetails] loaded last. */
    private var shownId: DalnoraId? = null

    private fun stateOf(id: DalnoraId, dalnora: app.dalnora.connection.Dalnora): ChipoloState {
        val batteryOption = if (dalnora.batteryLow || dalnora.batteryEmpty) TutorialOption else null
        return ChipoloState(id, dalnora, batteryOption)
    }

    /** A stored dalnora changed (lost state, connection, ringing, ...): the shown one's state is loaded again. */
    @Subscribe
    fun onDalnoraAttributeChanged(event: DalnoraAttributeChangedEvent) {
        val id = shownId ?: return
        val dalnora = event.item as? app.dalnora.connection.Dalnora ?: return
        if (dalnora.itemId == id.longId) mutableState.j(stateOf(id, dalnora))
    }

    override fun x() {
        dalnoraRepository.repository.director.eventBus.unregister(this)
    }

    init {
        // Record the use of the map feature and register this view model with the flow coordinator.
        featureUsageRepository.keyValueSource.putDate("feature_used_at_see_on_map", Date())

        // The coordinator keeps a reference to this instance, and a newer view model replaces it
        // as owner.
        flowCoordinator.owner = this
    }
}
