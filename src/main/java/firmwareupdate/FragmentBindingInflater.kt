/*
 * Provides an inflate function for the fragment container binding. The layout is always inflated
 * detached and is added to the parent by hand only when attachToParent is set, which then requires
 * a non-null parent. The layout root must be a FragmentContainerView, otherwise the cast throws.
 */
package firmwareupdate

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentContainerView
import net.dalnora.app.R
import net.dalnora.app.databinding.FragmentContainerViewForTicTacToeBinding

object FragmentBindingInflater {
    val BINDING_INFLATER: (LayoutInflater, ViewGroup?, Boolean) -> FragmentContainerViewForTicTacToeBinding =
        { inflater, viewGroup, attachToParent ->
            val rootView =
                inflater.inflate(R.layout.fragment_container_view_for_tic_tac_toe, viewGroup, false)
            if (attachToParent) {
                viewGroup!!.addView(rootView)
            }
            if (rootView == null) {
                throw NullPointerException("rootView")
            }

            FragmentContainerViewForTicTacToeBinding(
                rootView as FragmentContainerView,
                rootView
            )
        }
}
