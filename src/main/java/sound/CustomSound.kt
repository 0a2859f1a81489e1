/*
 * A notification sound backed by a raw resource, R.raw._out_of_range_notf by default, that can
 * build an android.resource Uri.
 */
package sound

import android.content.Context
import android.net.Uri



import net.dalnora.app.R

data class CustomSound(
    val soundResId: Int = R.raw._out_of_range_notf,
) : NotificationSound() {

    /**
     * getResourceEntryName throws Resources.NotFoundException when soundResId is not a valid
     * resource id.
     */
    fun buildResourceUri(context: Context): Uri = Uri.parse("android.resource://${context.packageName}/raw/${context.resources.getResourceEntryName(soundResId)}")

    override fun toString(): String = "Custom(soundResId=$soundResId)"
}
