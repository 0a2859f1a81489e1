package e40

import android.content.Context
import java.io.File
import kotlinx.coroutines.CoroutineDispatcher

/**
 * The on-disk cache of face logos under the app's cache directory ("faces", as the settings
 * supplier builds it). Reads and writes run on [dispatcher]; the directory is resolved on first use.
 */
class FaceLogoCache(
    val context: Context,
    @JvmField val dispatcher: CoroutineDispatcher
) {
    /** The "faces" folder in the cache directory; only the path is built, nothing is created. */
    @JvmField val cacheDirectory: Lazy<File> = lazy { File(context.cacheDir, "faces") }
}
