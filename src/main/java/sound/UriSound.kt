/*
 * A notification sound given by a Uri, printed as User(uri=...).
 */
package sound

import android.net.Uri



data class UriSound(
    val uri: Uri,
) : NotificationSound() {

    override fun toString(): String = "User(uri=$uri)"
}
