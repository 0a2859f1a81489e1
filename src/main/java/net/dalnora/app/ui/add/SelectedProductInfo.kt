@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package net.dalnora.app.ui.add

import kotlinx.serialization.KSerializer

import kotlinx.serialization.Serializable
import net.dalnora.app.ui.common.search.SearchInstructions

/**
 * The product picked in the add flow. Each entry carries the search instructions shown while the
 * phone looks for it, whether it is one of the own dalnora products (partner products get a title
 * with their product name), and whether it can be added to the Find Hub network.
 *
 * Partner products built on the ONE hardware share its instructions, as SearchAndRepairViewModel
 * does for Partner.Kind.ONE.
 */
@Serializable
enum class SelectedProductInfo(
    val searchInstructions: SearchInstructions,
    val isDalnora: Boolean,
    val isProductFindHubCompatible: Boolean,
) {
    DALNORA_ONE(SearchInstructions.DALNORA_ONE, true, false),
    DALNORA_POP(SearchInstructions.DALNORA_POP, true, true),
    DALNORA_LOOP(SearchInstructions.DALNORA_LOOP, true, false),
    DALNORA_CARD(SearchInstructions.DALNORA_CARD, true, false),
    DALNORA_CARD_V2(SearchInstructions.DALNORA_CARD_V2, true, true),
    DALNORA_SHAKE(SearchInstructions.DALNORA_SHAKE, true, false),
    DALNORA_LOOP_MERCEDES_BENZ(SearchInstructions.DALNORA_LOOP_MERCEDES_BENZ, true, false),
    PARTNER_CUIR_ALLY(SearchInstructions.DALNORA_ONE, false, false),
    PARTNER_EKSTER_KEY(SearchInstructions.PARTNER_EKSTER_KEY, false, false),
    PARTNER_EKSTER_CARD(SearchInstructions.PARTNER_EKSTER_CARD, false, false),
    PARTNER_HADORO(SearchInstructions.DALNORA_ONE, false, false),
    PARTNER_KNOMO(SearchInstructions.DALNORA_ONE, false, false),
    PARTNER_ORBITKEY(SearchInstructions.PARTNER_ORBITKEY, false, false),
    PARTNER_PERRY_ELLIS(SearchInstructions.DALNORA_ONE, false, false),
    PARTNER_PILATUS(SearchInstructions.DALNORA_ONE, false, false),
    PARTNER_RHINOKEY_SMART(SearchInstructions.PARTNER_RHINOKEY_SMART, false, false),
    ;

    companion object {
        /** Its serializer, by constant name, as the serialization plugin gives an enum (navigation looks it up). */
        fun serializer(): KSerializer<SelectedProductInfo> =
            kotlinx.serialization.internal.EnumSerializer("net.dalnora.app.ui.add.SelectedProductInfo", entries.toTypedArray())
    }
}
