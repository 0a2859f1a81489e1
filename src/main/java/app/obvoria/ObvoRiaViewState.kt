package app.obvoria

import products.ExtraChipoloFeaturesProduct

/**
 * Product stays null and buttons hidden until eligibility loads.
 */
data class ObvoRiaViewState(
    val state: ObvoRiaState,
    val extraDalnoraFeaturesProduct: ExtraChipoloFeaturesProduct?,
    val shouldShowTutorialButtons: Boolean,
)
