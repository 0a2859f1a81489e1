package localization

import android.content.Context
import app.logging.DalnoraUiHelpers
import java.util.Locale

/**
 * The locale the app currently shows its texts in: the first locale of this context's
 * configuration.
 */
val Context.currentLocale: Locale
    get() = DalnoraUiHelpers.getCurrentLocale(this)
