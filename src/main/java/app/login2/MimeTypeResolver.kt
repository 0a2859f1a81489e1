/*
 * Maps a path or URL to a MIME type by its file extension. It checks MimeTypeMappings first and
 * falls back to the platform MimeTypeMap; a blank path or one without an extension gives null.
 */
package app.login2

import android.webkit.MimeTypeMap

import java.util.Locale

object MimeTypeResolver {
    const val NONE: Int = 0

    fun getMimeType(path: String?): String? {
        if (path.isNullOrBlank()) {
            return null
        }
        // The fragment is cut first, then the query. For example, "a/b.PNG?x=1#y" becomes
        // "a/b.PNG", then "PNG", then "png". A last segment with no dot, such as "README", yields
        // "" and returns null.
        val pathWithoutQueryParams: String = path.substringBefore('#').substringBefore('?')
        // Take the last path segment, then whatever follows its last '.'
        val extension: String = pathWithoutQueryParams.substringAfterLast('/').substringAfterLast('.', "")
        if (extension.isBlank()) {
            return null
        }
        val lowercaseExtension: String = extension.lowercase(Locale.ROOT)
        val mimeTypeFromExtension: String? = MimeTypeMappings.byExtension[lowercaseExtension]
        return mimeTypeFromExtension ?: MimeTypeMap.getSingleton().getMimeTypeFromExtension(lowercaseExtension)
    }
}
