package logging

import android.content.Context
import android.util.Log
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.ConfigurationCompat
import app.logging.Logger2
import java.util.Locale

/**
 * Logging and device facts for diagnostics and bug reports.
 */
object Diagnostics {
    @JvmStatic
    fun debug(tag: String?, msg: String?) = Logger2.writeLog(Log.DEBUG, tag, msg, null)

    @JvmStatic
    fun warning(tag: String?, msg: String?) = Logger2.writeLog(Log.WARN, tag, msg, null)

    /**
     * The locale the app shows its texts in: the per-app language when one is set, else the
     * first locale of [context]'s configuration.
     */
    @JvmStatic
    fun getAppLocale(context: Context): Locale {
        val appLocales = AppCompatDelegate.getApplicationLocales()
        if (!appLocales.isEmpty) {
            appLocales.get(0)?.let { return it }
        }
        return ConfigurationCompat.getLocales(context.resources.configuration).get(0) ?: Locale.getDefault()
    }
}
