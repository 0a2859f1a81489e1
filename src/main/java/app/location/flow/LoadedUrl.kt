/*
 * Load state carrying the loaded URL, printed as Loaded(url=...).
 */
package app.location.flow

import java.net.URL

data class LoadedUrl(
    val url: URL
) : LoadState {
    override fun toString(): String = "Loaded(url=$url)"
}
