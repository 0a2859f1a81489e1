package links

import android.content.Context

/** A social media page of the company; [getLink] gives its web address. */
abstract class SocialLink {
  /** The web address of the page, read from the resources of [context]. */
  abstract fun getLink(context: Context): String
}
