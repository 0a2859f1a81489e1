/*
 * Builds the intents that open AddOrEditSavedLocationActivity, storing an ActionType under
 * "action_type" and, for the two edit modes, the location id under "saved_location_id".
 */
package net.dalnora.app.ui.savedlocations.addedit

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import net.dalnora.app.ui.savedlocations.SavedLocationListActivity
import net.dalnora.app.ui.savedlocations.addedit.AddOrEditSavedLocationActivity.ActionType
import net.dalnora.domain.savedlocation.SavedLocationId

object AddOrEditIntents {

	/**
	 * actionType is cast to Parcelable, so passing null makes the cast throw instead of producing
	 * an intent without the extra.
	 */
	fun createIntent(
		context: Context?,
        actionType: ActionType?,
    ): Intent {
		return Intent(context, AddOrEditSavedLocationActivity::class.java)
			.apply { putExtra("action_type", actionType as Parcelable) }
	}

	/**
	 * Adding needs no id, so only the ADD action is stored.
	 */
	fun addLocationIntent(
        context: SavedLocationListActivity,
    ): Intent {
		return createIntent(
            context = context,
            actionType = ActionType.ADD,
        )
	}

	fun editLocationIntent(
        context: Context?,
		savedLocationId: SavedLocationId,
    ): Intent {
		return createIntent(
            context = context,
            actionType = ActionType.EDIT_LOCATION,
        ).apply {
			// Edit intents carry the id of the saved location the action applies to.
			putExtra("saved_location_id", savedLocationId)
		}
	}

	fun editNameIntent(
        context: Context?,
        savedLocationId: SavedLocationId,
    ): Intent {
		return createIntent(
            context = context,
            actionType = ActionType.EDIT_NAME,
        ).apply {
			putExtra("saved_location_id", savedLocationId)
		}
	}
}
