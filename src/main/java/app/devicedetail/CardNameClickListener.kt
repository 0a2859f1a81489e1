package app.devicedetail

import android.view.View

/** Kind 0: a tap on the card's name opens the name popup. */
class CardNameClickListener(val card: DeviceDetailCard, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            else -> card.namePopup?.show()
        }
    }
}
