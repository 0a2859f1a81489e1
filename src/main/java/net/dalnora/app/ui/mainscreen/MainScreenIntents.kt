/*
 * Builds intents that open the main screen, either bringing an existing instance forward or also
 * passing a selected item and an action to run when it starts.
 */
package net.dalnora.app.ui.mainscreen

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import net.dalnora.domain.item.ItemId

object MainScreenIntents {
    fun createIntent(context: Context): Intent {
        val intent = Intent(context, MainScreenActivity::class.java)
        // Together these flags reuse an existing main screen at the top of the stack and close the
        // activities above it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        return intent
    }

    fun createItemIntent(
        context: Context,
        itemId: ItemId,
        onStartIntentAction: MainScreenActivity.OnStartIntentAction,
    ): Intent {
        val intent = createIntent(context)
        intent.putExtra("selected_item_id", itemId)
        // The cast picks the Parcelable overload of putExtra. It throws ClassCastException if the
        // action type is not Parcelable.
        intent.putExtra("on_start_intent_action", onStartIntentAction as Parcelable)
        return intent
    }
}
