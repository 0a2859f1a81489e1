package app.dalnora.detail

import androidx.lifecycle.i1_2
import androidx.lifecycle.j0
import androidx.lifecycle.m0_2
import androidx.lifecycle.n0_2
import com.google.android.libraries.places.internal.ge0
import androidx.lifecycle.LiveData
import app.screen.ScreenState as ControlActions
import app.screen.ScreenState as ControlsDelegate
import flow.FlowCoordinator
import flows.ValueStream
import hiding.HiddenChipolo
import interaction.InteractionEvent
import interaction.InteractionHandler
import java.util.Date
import javax.inject.Inject
import mapping.MapDalnora
import app.dalnora.actions.DalnoraUpdater as DataSource
import app.keyvalue.KeyValueRepository as InAppReviewRepository
import services.AppService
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
    val dataSource: DataSource,
    val otherDataSource: DataSource,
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

    override fun dismiss() {
        controlsDelegate.dismiss()
    }

    override fun interactions(): ValueStream = interactionDelegate.k0 as ValueStream

    override suspend fun awaitInteraction(): Any? = interactionDelegate.d()

    override fun setLoading(enabled: Boolean) {
        controlsDelegate.setLoading(enabled)
    }

    override val message: LiveData<Any?> get() = controlsDelegate.message

    override fun hide() {
        controlsDelegate.hide()
    }

    override val subtitle: LiveData<Any?> get() = controlsDelegate.subtitle

    override fun handle(event: InteractionEvent) {
        interactionDelegate.m(event)
    }

    override fun reset() {
        controlsDelegate.reset()
    }

    init {
        // Record the use of the map feature and register this view model with the flow coordinator.
        featureUsageRepository.keyValueSource.putDate("feature_used_at_see_on_map", Date())

        // The coordinator keeps a reference to this instance, and a newer view model replaces it
        // as owner.
        flowCoordinator.owner = this
    }
}
