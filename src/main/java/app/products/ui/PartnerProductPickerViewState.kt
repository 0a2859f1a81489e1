/*
 * Picker screen state: shown group, chosen product or group (null when none), and back flag.
 */
package app.products.ui

import partner.PartnerProductGroup
import partner.ProductMarker

data class PartnerProductPickerViewState(
    val partnerProductGroup: PartnerProductGroup,
    val partnerProductOrGroupSelected: ProductMarker?,
    val onBack: Boolean,
)
