/*
 * Reads ShareCodeActivity's launch extras by case. Case 0 returns the required "item_id" ItemId,
 * and any other case returns the optional "share_code" ShareCode.
 */
package app.sharecode

import androidx.core.content.IntentCompat
import net.dalnora.app.ui.sharecode.ShareCodeActivity
import net.dalnora.domain.item.ItemId
import net.dalnora.domain.share.ShareCode

class ShareCodeArgumentProvider(
    private val activity: ShareCodeActivity, private val case: Int
) : () -> Any? {

    override fun invoke(): Any? {
        return when (case) {
            // !! throws when the intent lacks an ItemId under "item_id".
            0 -> IntentCompat.getParcelableExtra(activity.intent, "item_id", ItemId::class.java)!!
            else -> IntentCompat.getParcelableExtra(activity.intent, "share_code", ShareCode::class.java)
        }
    }
}
