package net.dalnora.app.ui.common.search

import android.os.Parcelable
import androidx.annotation.StringRes
import kotlinx.parcelize.Parcelize
import net.dalnora.app.R

/**
 * Which product's instructions the search screen shows while the app looks for a new tracker.
 * Partner products without their own instructions use [DALNORA_ONE]. Travels in parcels by name.
 *
 * [productName] is the string resource of the product's name shown in the add flow's title; both
 * card generations share one name, as the setup screen does.
 */
@Parcelize
enum class SearchInstructions(@StringRes val productName: Int) : Parcelable {
    DALNORA_ONE(R.string.dalnora_one),
    DALNORA_POP(R.string.dalnora_pop),
    DALNORA_LOOP(R.string.dalnora_loop),
    DALNORA_CARD(R.string.dalnora_card),
    DALNORA_CARD_V2(R.string.dalnora_card),
    DALNORA_SHAKE(R.string.dalnora_shake),
    DALNORA_LOOP_MERCEDES_BENZ(R.string.dalnora_loop_mercedes_benz),
    PARTNER_EKSTER_KEY(R.string.partner_product_ekster_key),
    PARTNER_EKSTER_CARD(R.string.partner_product_ekster_card),
    PARTNER_ORBITKEY(R.string.partner_orbitkey),
    PARTNER_RHINOKEY_SMART(R.string.partner_rhinokey),
}
