package app.dalnora.detail

import com.google.android.gms.internal.measurement.g4_2

/**
 * Told when the user taps the notice row of a dalnora's detail list: opens the guide for the
 * status the notice shows (low or empty battery, firmware update, ...).
 */
fun interface NoticeItemCallback {
    fun openGuide(notice: g4_2)
}
