package net.dalnora.app.fileprovider

import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import java.io.File

/**
 * Turns the app's own files into content URIs that other apps may read, through
 * [DalnoraFileProvider]. The provider is declared in the manifest under [authority] with the
 * folders of @xml/file_paths.
 */
object ShareFileHelper {

    /** The provider's authority: the application id followed by ".fileprovider". */
    @JvmStatic
    fun authority(context: Context): String = context.packageName + ".fileprovider"

    /** A content URI for file; the file must lie in one of the folders of @xml/file_paths. */
    @JvmStatic
    fun getUriForFile(context: Context, file: File): Uri =
        FileProvider.getUriForFile(context, authority(context), file)
}
