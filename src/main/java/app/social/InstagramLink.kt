/*
 * Supplies the Instagram link from a string resource as a singleton SocialLink whose equality
 * holds only for itself, with a fixed hash and display name.
 */
package app.social

import android.content.Context
import net.dalnora.app.R
import links.SocialLink

object InstagramLink : SocialLink() {

    override fun getLink(context: Context): String {
        return context.getString(R.string.link_instagram)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        return other is InstagramLink
    }

    override fun hashCode(): Int = -1246300250

    override fun toString(): String = "Instagram"
}
