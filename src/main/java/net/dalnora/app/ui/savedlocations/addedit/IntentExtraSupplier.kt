package net.dalnora.app.ui.savedlocations.addedit

import extras.IntentExtras
import net.dalnora.app.ui.savedlocations.addedit.AddOrEditSavedLocationActivity.ActionType
import net.dalnora.domain.savedlocation.SavedLocationId

// Reads the action type (kind 0) or the saved location id (other kinds) from the activity's intent.
internal class IntentExtraSupplier(
    private val activity: AddOrEditSavedLocationActivity,
    private val kind: Int,
) : () -> Any? {
    /**
     * Kind 0 never returns null: a missing action type becomes ADD. Any other kind returns null
     * when no id was passed.
     */
    override fun invoke(): Any? {
        return when (kind) {
            0 -> IntentExtras.getParcelable(activity.intent, "action_type", ActionType::class.java) ?: ActionType.ADD
            else -> IntentExtras.getParcelable(activity.intent, "saved_location_id", SavedLocationId::class.java)
        }
    }
}
