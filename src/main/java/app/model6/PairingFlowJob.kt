/*
 * Runs one of three coroutine tasks, chosen by kind, on behalf of the owning PairingViewModel.
 * Kind 0 refreshes the repository. Kind 1 scans with a filter derived from the saved product and
 * feeds each emitted state to a RequestPriorityContinuation of kind 1. Any other kind is the
 * search timeout: it waits, then flags the timeout warning. RequestPriorityContinuation launches
 * it with kind 2 as owner.timeoutJob.
 */
package app.model6

import app.dalnora.kind.DalnoraKind as DalnoraColor
import app.dalnora.kind.DalnoraKind.Kind as DalnoraColorId
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import net.dalnora.app.ui.add.SelectedProductInfo

class PairingFlowJob(val owner: PairingViewModel, val kind: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> owner.repository.refresh()
            1 -> {
                // Only the first emitted product is used, so a later product change does not alter
                // a scan already started.
                val product = owner.savedStateReadOnly.first()
                val filter =
                    when (product) {
                        SelectedProductInfo.DALNORA_LOOP -> DalnoraColor(DalnoraColorId.LOOP)
                        SelectedProductInfo.DALNORA_ONE -> DalnoraColor(DalnoraColorId.ONE)
                        SelectedProductInfo.DALNORA_POP -> DalnoraColor(DalnoraColorId.POP)
                        SelectedProductInfo.DALNORA_CARD -> DalnoraColor(DalnoraColorId.CARD)
                        SelectedProductInfo.DALNORA_CARD_V2 -> DalnoraColor(DalnoraColorId.CARD_V2)
                        SelectedProductInfo.DALNORA_LOOP_MERCEDES_BENZ -> DalnoraColor(DalnoraColorId.LOOP_MERCEDES_BENZ)
                        else -> null
                    }
                val repository = owner.repository
                // Only the call to scan runs on the IO dispatcher; collecting the returned flow
                // happens in the caller's context.
                val states = withContext(Dispatchers.IO) { repository.scan(filter) }
                states.collect(RequestPriorityContinuation(owner, 1))
            }
            else -> {
                val uiState = owner.uiState
                // onPairingState cancels timeoutJob on any state other than SearchStopped, which
                // ends this delay before the check below.
                delay(PairingViewModel.TIMEOUT_DURATION)
                // Show the timeout warning if the search is still running
                val value = uiState.value
                // If the UI has moved past searching, nothing changes; otherwise showHelp is
                // carried over unchanged.
                if (value is SearchingState) {
                    uiState.value = SearchingState(true, value.showHelp)
                }
            }
        }
    }
}
