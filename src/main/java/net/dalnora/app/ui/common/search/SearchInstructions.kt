package net.dalnora.app.ui.common.search

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Which product's instructions the search screen shows while the app looks for a new tracker.
 * Partner products without their own instructions use [DALNORA_ONE]. Travels in parcels by name.
 */
@Parcelize
enum class SearchInstructions : Parcelable {
    DALNORA_ONE,
    DALNORA_POP,
    DALNORA_LOOP,
    DALNORA_CARD,
    DALNORA_CARD_V2,
    DALNORA_SHAKE,
    DALNORA_LOOP_MERCEDES_BENZ,
    PARTNER_EKSTER_KEY,
    PARTNER_EKSTER_CARD,
    PARTNER_ORBITKEY,
    PARTNER_RHINOKEY_SMART,
}
