package net.dalnora.model.util;

import java.util.Locale;

/**
 * The language sent with the device record.
 */
public final class LanguageUtil {
    private LanguageUtil() {
    }

    /** ISO 639 code of the phone's current language, e.g. "en" or "sl". */
    public static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }
}
