/*
 * A function object that performs one ShareCodeActivity navigation step, chosen by case. Case 0
 * pushes the done screen with slide animations onto the back stack. Case 1 finishes the activity.
 * Any other case pops the back stack or finishes. The argument p is ignored.
 */
package app.sharecode

import androidx.core.os.bundleOf
import androidx.fragment.app.commit
import net.dalnora.app.R
import net.dalnora.app.ui.sharecode.ShareCodeActivity

class ShareCodeActivityHandler(
    private val activity: ShareCodeActivity,
    private val case: Int
) :
    (Any) -> Unit {

    override fun invoke(p: Any) {

        when (case) {
            0 -> {

                activity.supportFragmentManager.commit {
                    // The four animations are, in order, enter, exit, pop-enter and pop-exit.
                    setCustomAnimations(
                        R.anim.slide_in_left,
                        R.anim.slide_out_left,
                        R.anim.slide_in_right,
                        R.anim.slide_out_right
                    )
                    replace(
                        activity.binding.root.id,
                        ShareCodeDoneFragment().apply {
                            // ShareCodeDoneFragment reads "item_id" back with !!, so itemIdLazy
                            // must yield a non-null id.
                            arguments = bundleOf("item_id" to this@ShareCodeActivityHandler.activity.itemIdLazy.value)
                        }
                    )
                    addToBackStack(null)
                }
            }
            1 -> {

                activity.finish()
            }
            else -> {

                // With one back-stack entry or none, the activity finishes instead of popping. For
                // example, after case 0 pushes the done screen over one entry, the count is 2, and
                // a pop returns to the previous screen.
                if (activity.supportFragmentManager.backStackEntryCount > 1) {
                    activity.supportFragmentManager.popBackStack()
                } else {
                    activity.finish()
                }
            }
        }
    }
}
