package app.jobs

import app.dalnora.kind.DalnoraKind
import app.dalnora.setup.DalnoraSetupViewModel
import app.dalnora.setup.GeneralFailure
import app.dalnora.setup.Success
import app.dalnora.add.DalnoraToAdd
import app.model6.PairingViewModel
import app.model6.RequestPriorityContinuation
import face.customize.FaceId
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import net.dalnora.domain.dalnora.entity.DalnoraProductId
import pairing.DeprecatedDevice
import pairing.FmnUnsupported
import pairing.PairSuccess
import pairing.PairingLocked
import pairing.PairingTimeout
import pairing.SearchStopped

/**
 * A view model's background job, one body per [kind]:
 * 6 - DalnoraSetupViewModel's setup run: searches for the Dalnora to add (of its product) over the
 *     pairing repository and turns the run's end into the screen state (Success with the paired
 *     id, or GeneralFailure counting the attempts);
 * 10 - PairingViewModel's face logo load for [arg] (a FaceId): collects the logo store's value
 *     for that face into the state collector's kind 0 and has the store load it.
 * 18 - FirmwareUpdateViewModel's update run (its runUpdate).
 * The other kinds its callers construct (8, 15, 27) have no body here yet.
 */
class SuspendWorker(
    @JvmField val target: Any?,
    @JvmField val arg: Any?,
    @JvmField val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    /** The form with the unused completion of a suspend lambda. */
    constructor(target: Any?, arg: Any?, completion: Any?, kind: Int) : this(target, arg, kind)

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            6 -> {
                val viewModel = target as DalnoraSetupViewModel
                val toAdd = viewModel.productLazy.value as DalnoraToAdd
                val filter = when (toAdd.productId) {
                    DalnoraProductId.POP -> DalnoraKind(DalnoraKind.Kind.POP)
                    DalnoraProductId.LOOP -> DalnoraKind(DalnoraKind.Kind.LOOP)
                    DalnoraProductId.CARD_V2 -> DalnoraKind(DalnoraKind.Kind.CARD_V2)
                    DalnoraProductId.LOOP_MERCEDES_BENZ -> DalnoraKind(DalnoraKind.Kind.LOOP_MERCEDES_BENZ)
                    else -> null
                }
                viewModel.pairingRepository.scan(filter).collect { state ->
                    val stateFlow = viewModel.stateFlow
                    when (state) {
                        is PairSuccess ->
                            stateFlow.value = stateFlow.value.copy(state = Success(state.pairedDalnoraInfo.dalnoraId))
                        SearchStopped, PairingTimeout, DeprecatedDevice, FmnUnsupported, is PairingLocked -> {
                            viewModel.attempts++
                            stateFlow.value = stateFlow.value.copy(state = GeneralFailure(viewModel.attempts))
                        }
                        else -> {}
                    }
                }
            }
            10 -> {
                val owner = target as PairingViewModel
                val faceId = arg as FaceId
                val store = owner.analytics
                scope.launch { store.observeFace(faceId).collect(RequestPriorityContinuation(owner, 0)) }
                store.pollMap(faceId)
            }
            18 -> (target as firmwareupdate.FirmwareUpdateViewModel).runUpdate()
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
