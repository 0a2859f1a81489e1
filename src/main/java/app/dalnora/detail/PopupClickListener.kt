package app.dalnora.detail

import android.view.View

import androidx.appcompat.widget.PopupMenu

import holders.FieldHolder

class PopupClickListener(
    val owner: FieldHolder,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val detailsViewModel = (this.owner.first as DalnoraDetailFragment).sharedViewModel
                // Posts null to the main screen's back requests: the detail closes.
                detailsViewModel.stateFour.j(null)
            }

            else -> {
                // A null second throws the same exception as reading an unset lateinit property.
                val popup = this.owner.second as PopupMenu?
                    ?: throw UninitializedPropertyAccessException(
                        "lateinit property setNameAndTagPopupMenu has not been initialized"
                    )

                // Shows the popup menu unless it is already showing; without an anchor it throws
                // IllegalStateException("MenuPopupHelper cannot be used without an anchor").
                popup.show()
            }
        }
    }
}
