/*
 * Supplies the YouTube link from a string resource as a singleton SocialLink whose equality holds
 * only for itself, with a fixed hash and display name.
 */
package app.social

import android.content.Context
import net.dalnora.app.R
import links.SocialLink

object YouTubeLink : SocialLink() {

    override fun getLink(context: Context): String {
        return context.getString(R.string.link_youtube)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        return other is YouTubeLink
    }

    override fun hashCode(): Int = -1414136777

    override fun toString(): String = "YouTube"
}
