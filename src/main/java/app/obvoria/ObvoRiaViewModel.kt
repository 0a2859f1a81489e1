/*
 * Holds screen state for one dalnora id. The id is decoded from the saved-state handle at
 * construction. A coroutine in viewModelScope then builds a tracker request, asks the eligibility
 * interactor for the extra-features product and publishes the result through a read-only
 * StateFlow.
 */
package app.obvoria

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.gms.internal.measurement.b5_2
import app.async2.TaggedDelegate
import app.pairing.state.BeginnersGuideFeatureEligibility
import app.pairing.state.getExtraDalnoraFeaturesProduct
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import net.dalnora.domain.dalnora.DalnoraId
import app.dalnora.actions.TrackerRequestFactory as DalnoraRequestFactory
import app.dalnora.add.ObvoRia

class ObvoRiaViewModel(
    savedStateHandle: SavedStateHandle,
    dalnoraRequestFactory: DalnoraRequestFactory,
    taggedDelegate: TaggedDelegate,
    private val interactor: BeginnersGuideFeatureEligibility,
) : ViewModel() {
    /**
     * Starts as Initial, with no product and the tutorial buttons hidden.
     */
    private val _stateFlow = MutableStateFlow(ObvoRiaViewState(Initial, null, false))
    val stateFlow = _stateFlow.asStateFlow()

    /**
     * Read once at construction; the cast throws if the decoded value is not ObvoRia.
     */
    val dalnoraId: DalnoraId =
        (b5_2.W(savedStateHandle, ObvoRia::class, ObvoRia.typeMap) as ObvoRia).dalnoraId

    /**
     * Initializers run in declaration order, so dalnoraId is assigned before this block reads it;
     * moving the block above the property would break that.
     */
    init {
        viewModelScope.launch {
            val request = dalnoraRequestFactory.createRequest(dalnoraId)
            val eligibility = interactor.getExtraDalnoraFeaturesProduct(dalnoraId, request)
            // update keeps the current state field, and the buttons are shown even when the
            // product comes back null.
            _stateFlow.update {
                it.copy(extraDalnoraFeaturesProduct = eligibility, shouldShowTutorialButtons = true)
            }
        }
    }
}
