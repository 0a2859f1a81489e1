package app.permission3

import android.content.Context
import net.dalnora.app.R
import app.compat2.s1_2

internal object PermissionFlows {

    /**
     * Wraps value in the localized quote format, so the same quoted text can later be found and
     * bolded.
     */
    fun getQuotedLocationPermissionString(context: Context, value: String): String =
        context.getString(R.string.AddDalnora_LocationPermissions_Quotes_Format, value)

    fun getLocalizedString(context: Context, resId: Int): String =
        getQuotedLocationPermissionString(context, context.getString(resId))

    /**
     * Same result as getLocalizedString, but resolved through the composer.
     */
    fun stringResource(id: Int, composer: androidx.compose.runtime.s): String {
        val label = s1_2.H(id, composer)
        return s1_2.I(R.string.AddDalnora_LocationPermissions_Quotes_Format, arrayOf<Any>(label), composer)
    }
}
