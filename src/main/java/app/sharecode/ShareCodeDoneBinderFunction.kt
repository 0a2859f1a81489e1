/*
 * A function object handed to the view-binding delegate that binds FragmentShareCodeDoneBinding to
 * the fragment's view.
 */
package app.sharecode

import android.view.View
import net.dalnora.app.databinding.FragmentShareCodeDoneBinding

class ShareCodeDoneBinderFunction : (View) -> FragmentShareCodeDoneBinding {

	override fun invoke(p: View): FragmentShareCodeDoneBinding {
		return FragmentShareCodeDoneBinding.bind(p)
	}
}
