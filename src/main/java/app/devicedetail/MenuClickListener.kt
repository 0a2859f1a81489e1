/*
 * Handles clicks in one of two ways, chosen by kind. Kind 0 works on the popup held by the owner's
 * NamePopupHolder. Any other kind reads the owner's k0 as a DeviceDetailFragment and clears the
 * selected item in its MainLayoutViewModel.
 */
package app.devicedetail

import android.view.View
import com.google.firebase.messaging.v_2
import app.mainscreen.MainLayoutViewModel
import o.s
import popups.NamePopupHolder

class MenuClickListener(val owner: v_2, val kind: Int) : View.OnClickListener
{
    override fun onClick(v: View)
    {
        when (kind)
        {
            0    ->
            {
                val binder = owner.l0_3 as NamePopupHolder
                val popup = binder.popupHelper as s
                if (!popup.b())
                {
                    // When popup.e is null, the click throws IllegalStateException instead of
                    // reaching popup.d.
                    if (popup.e == null) throw IllegalStateException("MenuPopupHelper cannot be used without an anchor")
                    popup.d(0, 0, false, false)
                }
            }

            else ->
            {
                val fragment = owner.k0 as DeviceDetailFragment
                (fragment.mapViewModel.value as MainLayoutViewModel).selectedItem.j(null)
            }
        }
    }
}
