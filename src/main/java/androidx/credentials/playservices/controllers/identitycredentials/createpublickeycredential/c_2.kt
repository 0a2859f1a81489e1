package androidx.credentials.playservices.controllers.identitycredentials.createpublickeycredential

import androidx.fragment.app.Fragment
import net.dalnora.app.R
import net.dalnora.app.ui.mainscreen.MainScreenActivity

/**
 * The main screen's "detail shown" step, run by MainScreenLayout.showDetail once the drawer is in
 * its detail state. Kind 6 (fragment, item id, MainScreenActivity, startedFrom) puts the item's
 * detail fragment into the drawer in place of what it showed.
 */
class c_2(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val kind: Int,
) : () -> Unit {

    override fun invoke() {
        when (kind) {
            6 -> {
                val fragment = first as Fragment
                val activity = third as MainScreenActivity
                activity.supportFragmentManager.beginTransaction()
                    .replace(R.id.drawer_container, fragment, "detail_$second")
                    .commitAllowingStateLoss()
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
