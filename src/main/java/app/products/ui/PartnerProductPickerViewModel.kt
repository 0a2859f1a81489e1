/*
 * Builds the picker's starting view state from the navigation route. The route's group id looks up
 * a partner product group in the catalog, and the review flags decide whether the restricted
 * product stays in it. The result seeds a state flow with nothing selected and no back request.
 * Only a read-only view of that flow is exposed.
 */
package app.products.ui

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.navigation.toRoute
import app.analytics3.FirmwareUpdateAnalytics
import app.dalnora.add.PartnerProductPicker
import app.dalnora.ui3.DalnoraCallbackAdapter
import app.reviewprompt.ReviewPromptConfig
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import partner.PartnerCatalog
import partner.PartnerProductGroup

class PartnerProductPickerViewModel(
    savedStateHandle: SavedStateHandle,
    private val dependencies: FirmwareUpdateAnalytics,
    callback: DalnoraCallbackAdapter,
) : ViewModel() {
    private val state = savedStateHandle.toRoute<PartnerProductPicker>().groupId.let {
        // getValue throws NoSuchElementException when the catalog has no entry for the id, and the
        // cast fails if the entry is not a product group.
        val partnerProductGroup = PartnerCatalog.PARTNER_MAP.getValue(it) as PartnerProductGroup
        // Without the flag the restricted product is left out of the group.
        val filteredProductGroup = if ((callback.target as ReviewPromptConfig).getReviewFlags().showDalnoraLoopMercedesBenzInPicker) {
            partnerProductGroup
        } else {
            partnerProductGroup.copy(
                products = partnerProductGroup.products.mapNotNull {
                    it.takeIf {
                        it != PartnerCatalog.RESTRICTED_PRODUCT
                    }
                },
            )
        }

        MutableStateFlow(
            PartnerProductPickerViewState(
                partnerProductGroup = filteredProductGroup,
                partnerProductOrGroupSelected = null,
                onBack = false,
            ),
        )
    }

    val stateWrapper = state.asStateFlow()
}
