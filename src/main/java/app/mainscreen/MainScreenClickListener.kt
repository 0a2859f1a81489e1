package app.mainscreen

import android.content.Intent
import android.view.View
import net.dalnora.app.ui.assistant.AssistantIntents
import net.dalnora.app.ui.mainscreen.MainScreenActivity

/**
 * Click listeners of MainScreenActivity's banners, selected by kind: 0 closes the Find Hub
 * banner, 1 is the permission alert banner's action (opens the assistant), 2 and 3 open the Find
 * Hub app.
 */
class MainScreenClickListener(
    val activity: MainScreenActivity,
    val kind: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> activity.getBinding().findHubBanner.container.visibility = View.GONE
            1 -> activity.startActivity(AssistantIntents.createIntent(activity))
            else -> {
                val intent: Intent? = activity.packageManager.getLaunchIntentForPackage(FIND_HUB_PACKAGE)
                if (intent != null) {
                    activity.startActivity(intent)
                }
            }
        }
    }

    companion object {
        /** Google's Find Hub (Find My Device) app. */
        const val FIND_HUB_PACKAGE = "com.google.android.apps.adm"
    }
}
