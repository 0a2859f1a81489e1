/*
 * Picks and formats the location-permission hint, branching first on the Android API level and
 * then on the background-access and accuracy flags. Each branch fetches localized button labels
 * through PermissionFlows and inserts them into a format string. It then passes those same label
 * strings to TextHighlighter so they appear bold inside the result. Only the background request
 * below API 29 returns a fixed string with nothing highlighted.
 */
package app.permission3

import android.os.Build
import app.transition.BaseActivity
import net.dalnora.app.R
import text.TextHighlighter

internal object PermissionHints {

    fun buildLocationPermissionHint(
        activity: BaseActivity,
        useHighAccuracy: Boolean,
        useLowAccuracy: Boolean,
        requestBackgroundAccess: Boolean
    ): CharSequence {
        if (Build.VERSION.SDK_INT >= 31) {
            if (requestBackgroundAccess) {
                val text = PermissionFlows.getLocalizedString(
                    activity,
                    R.string.AddDalnora_LocationPermissions_AllowOnlyWhileUsingTheApp
                )
                val text2 = PermissionFlows.getLocalizedString(
                    activity,
                    R.string.AddDalnora_LocationPermissions_UsePreciseLocation
                )
                // With neither accuracy flag set, only the while-using label is bolded. With
                // either flag set, the precise-location label becomes a second bold span.
                if (!useHighAccuracy && !useLowAccuracy) {
                    val text3 = activity.getString(
                        R.string.Permission_Instructions_Settings_Format,
                        activity.getString(R.string.AndroidSystemName_Permission_Location),
                        text
                    )
                    return TextHighlighter.boldSubstrings(text3, false, text)
                }
                val text4 = activity.getString(
                    R.string.AddDalnora_Permissions_HintSettingsEnable_Format,
                    text,
                    text2
                )
                return TextHighlighter.boldSubstrings(text4, false, text, text2)
            }

            val backgroundPermissionString = PermissionFlows.getLocalizedString(
                activity,
                R.string.AddDalnora_LocationPermissions_WhileUsingTheApp
            )
            val changeToPreciseString = PermissionFlows.getLocalizedString(
                activity,
                R.string.AddDalnora_LocationPermissions_ChangeToPreciseLocation
            )
            // Either accuracy flag is enough to take this branch. For example,
            // useHighAccuracy=false and useLowAccuracy=true still show only the change-to-precise
            // label.
            if (useHighAccuracy || useLowAccuracy) {
                val text = activity.getString(
                    R.string.CyteRia_LocationPermissions_Hint_Format,
                    changeToPreciseString
                )
                return TextHighlighter.boldSubstrings(text, false, changeToPreciseString)
            }

            // Neither flag is set, so the hint names both the precise and the while-using labels,
            // and both are bolded.
            val preciseString = PermissionFlows.getLocalizedString(
                activity,
                R.string.AddDalnora_LocationPermissions_Precise
            )
            val text = activity.getString(
                R.string.CyteRia_PreciseLocationPermissions_Hint_Format,
                preciseString,
                backgroundPermissionString
            )
            return TextHighlighter.boldSubstrings(text, false, preciseString, backgroundPermissionString)
        }

        // This covers only API 29 and 30, since API 31 and later have already returned above.
        if (Build.VERSION.SDK_INT >= 29) {
            val backgroundPermissionString = PermissionFlows.getLocalizedString(
                activity,
                R.string.AddDalnora_LocationPermissions_AllowOnlyWhileUsingTheApp
            )
            if (!requestBackgroundAccess) {
                // API 30 uses the while-using label, while API 29 reuses the
                // allow-only-while-using label fetched above.
                val displayName = if (Build.VERSION.SDK_INT >= 30) {
                    PermissionFlows.getLocalizedString(
                        activity,
                        R.string.AddDalnora_LocationPermissions_WhileUsingTheApp
                    )
                } else {
                    backgroundPermissionString
                }
                val text = activity.getString(
                    R.string.CyteRia_LocationPermissions_Hint_Format,
                    displayName
                )
                return TextHighlighter.boldSubstrings(text, false, displayName)
            }
            // A background request on API 29–30 names the system location permission in the
            // settings-instruction format, but only the label is bolded.
            val permissionName = activity.getString(R.string.AndroidSystemName_Permission_Location)
            val text = activity.getString(
                R.string.Permission_Instructions_Settings_Format,
                permissionName,
                backgroundPermissionString
            )
            return TextHighlighter.boldSubstrings(text, false, backgroundPermissionString)
        }

        // Below API 29, only a foreground request gets a formatted, bolded hint. A background
        // request falls through to a fixed settings string.
        if (!requestBackgroundAccess) {
            val backgroundPermissionString = PermissionFlows.getLocalizedString(
                activity,
                R.string.AddDalnora_LocationPermissions_Allow
            )
            val text = activity.getString(
                R.string.AddDalnora_LocationPermissions_Hint_Android10_Format,
                backgroundPermissionString
            )
            return TextHighlighter.boldSubstrings(text, false, backgroundPermissionString)
        }

        return activity.getString(R.string.AddDalnora_Permissions_HintSettings_Android9)
    }
}
