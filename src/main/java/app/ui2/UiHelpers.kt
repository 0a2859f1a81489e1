package app.ui2

import android.content.Context
import java.io.File
import java.util.Locale

/**
 * Base of the social sign-in results (a Google id token, Facebook intent data) and home of small
 * platform lookups.
 */
abstract class UiHelpers {
    companion object {
        /** The DataStore file named [fileName], kept under files/datastore of the app. */
        @JvmStatic
        fun getDataStoreFile(context: Context, fileName: String): File =
            File(context.applicationContext.filesDir, "datastore/$fileName")

        /** The locale the app's resources currently use. */
        @JvmStatic
        fun getCurrentLocale(context: Context): Locale =
            context.resources.configuration.locales[0]
    }
}
