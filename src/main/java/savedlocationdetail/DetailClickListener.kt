package savedlocationdetail

import android.view.View
import net.dalnora.app.ui.savedlocations.addedit.AddOrEditIntents
import net.dalnora.app.ui.savedlocations.detail.SavedLocationDetailActivity

/**
 * The detail screen's field clicks: kind 0 (the name field) opens the name editor, kind 1 (the
 * address field) the location editor, both for the shown saved location.
 */
class DetailClickListener(
    val activity: SavedLocationDetailActivity,
    val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        val id = activity.viewModel.selectedLocationId.value ?: return
        val intent = when (kind) {
            0 -> AddOrEditIntents.editNameIntent(activity, id)
            else -> AddOrEditIntents.editLocationIntent(activity, id)
        }
        activity.startActivity(intent)
    }
}
