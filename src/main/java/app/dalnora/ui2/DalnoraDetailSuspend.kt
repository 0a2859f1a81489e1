package app.dalnora.ui2

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.dalnora.detail.DalnoraDetailFragment
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import localization.currentLocale

/**
 * The dalnora detail's coroutine, launched on its lifecycle scope (DetailStateConsumer's other types). Kind 5
 * follows the stored dalnoras while the detail is started: each list the dalnora query publishes (a rename, a lost
 * state, a connection, a sync) loads the shown dalnora's state again.
 */
class DalnoraDetailSuspend(
    val fragment: DalnoraDetailFragment,
    val continuation: Continuation<*>?,
    val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            5 -> fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
                fragment.dalnoraQuery.scanResults.collect {
                    fragment.viewModel().loadDetails(fragment.dalnoraId(), fragment.requireContext().currentLocale)
                }
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
    }
}
