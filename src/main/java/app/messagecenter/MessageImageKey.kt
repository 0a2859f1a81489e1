/*
 * Acts as a single cache key: every instance equals every other and hashes alike, whatever its
 * imageView.
 */
package app.messagecenter

import android.widget.ImageView

class MessageImageKey(val imageView: ImageView) {

    override fun equals(other: Any?): Boolean = this === other || other is MessageImageKey

    override fun hashCode(): Int = 1218084099

    override fun toString() = MessageImageKey::class.simpleName +
        "(cacheKey=app_message_image_transformation)"

}
