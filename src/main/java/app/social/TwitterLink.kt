/*
 * Supplies the Twitter link from a string resource as a singleton SocialLink whose equality holds
 * only for itself, with a fixed hash and display name.
 */
package app.social

import android.content.Context
import net.dalnora.app.R
import links.SocialLink

object TwitterLink : SocialLink() {

    override fun getLink(context: Context): String {
        return context.getString(R.string.link_twitter)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        return other is TwitterLink
    }

    override fun hashCode(): Int = -1337784473

    override fun toString(): String = "Twitter"
}
