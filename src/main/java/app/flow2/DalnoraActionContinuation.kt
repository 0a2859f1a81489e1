package app.flow2

import app.mainscreen.MainScreenViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Offers the Dalnora found nearby for adding: when [offer] is set and the found Dalnora was not
 * dismissed before, it is kept as dalnoraToAdd and published on alertLiveData, which opens the add
 * flow (MainScreenCallback case 3). The screen passes false when it was opened from the new-bond
 * notification; cancelling an offer starts it again with true.
 */
class DalnoraActionContinuation(
    val offer: Boolean,
    val viewModel: MainScreenViewModel,
    val completion: Continuation<Any?>? = null,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (!offer) return
        val found = viewModel.foundDalnora.get() ?: return
        if (found.serialNumber in viewModel.dismissedChipolos) return
        viewModel.dalnoraToAdd = found
        viewModel.alertLiveData.postValue(found)
    }
}
