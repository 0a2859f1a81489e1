/*
 * Replaces the fragment shown in the activity's main_content container, with an optional slide
 * animation and an optional back-stack entry. The short overload calls the full one with no
 * animation and no back-stack entry. The full one builds a single transaction: animations are set
 * first, then the back-stack entry is added, then the replace is made and committed. Nothing
 * happens if the activity is already finishing.
 */
package app.navigation

import androidx.fragment.app.FragmentActivity
import app.devicedetail.HiltFragmentBase
import net.dalnora.app.R
import app.transition.BaseActivity

object FragmentNavigator {
    fun showFragment(activity: BaseActivity, fragment: HiltFragmentBase) {
        showFragment(activity, fragment, null, false)
    }

    fun showFragment(
        activity: FragmentActivity,
        fragment: HiltFragmentBase,
        transition: FragmentAnimation?,
        addToBackStack: Boolean
    ) {
        if (activity.isFinishing) {
            return
        }
        val supportFragmentManager = activity.supportFragmentManager
        var str: String? = null
        if (addToBackStack) {
            // The back-stack entry takes the fragment's class name, so it can be popped by that
            // name; without addToBackStack the entry name stays null and is never used.
            str = fragment.javaClass.name
        }
        val simpleName: String? = str
        val beginTransaction = supportFragmentManager.beginTransaction()
        val animation: IntArray? = when (transition) {
            null -> {
                null
            }
            FragmentAnimation.SLIDE_SIDE -> {
                intArrayOf(
                    R.anim.slide_in_left,
                    R.anim.slide_out_left,
                    R.anim.slide_in_right,
                    R.anim.slide_out_right
                )
            }
        }
        // setCustomAnimations takes enter, exit, popEnter and popExit, so only a four-entry array
        // is applied; SLIDE_SIDE slides in from the left and pops back with the right-side
        // animations.
        if (animation != null && animation.size == 4) {
            beginTransaction.setCustomAnimations(
                animation[0],
                animation[1],
                animation[2],
                animation[3]
            )
        }
        if (addToBackStack) {
            beginTransaction.addToBackStack(simpleName)
        }
        // The fragment's class name is also its tag, so each class has one tag in the container.
        beginTransaction.replace(R.id.main_content, fragment, fragment.javaClass.name)
        beginTransaction.commit()
    }
}
