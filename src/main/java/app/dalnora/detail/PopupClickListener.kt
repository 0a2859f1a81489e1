package app.dalnora.detail

import android.view.View

import holders.FieldHolder

import o.s

import app.ui.event.c_2

class PopupClickListener(
    val owner: FieldHolder,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val detailsViewModel = (this.owner.first as DalnoraDetailFragment).detailsViewModel()
                // Posts null to the view model's events.
                detailsViewModel.events.j(null)
            }

            else -> {
                // A null second throws the same exception as reading an unset lateinit property.
                val modelView = this.owner.second as c_2?
                    ?: throw UninitializedPropertyAccessException(
                        "lateinit property setNameAndTagPopupMenu has not been initialized"
                    )

                val popup = modelView.Z as s

                // Shows the popup menu unless it is already showing
                if (!popup.b()) {
                    // The anchor is only required when the popup is not already showing.
                    if (popup.e == null) {
                        throw IllegalStateException("MenuPopupHelper cannot be used without an anchor")
                    }
                    popup.d(0, 0, false, false)
                }
            }
        }
    }
}
