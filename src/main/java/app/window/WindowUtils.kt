/*
 * Groups small Android helpers that branch on the platform SDK level: window inset handling,
 * system bar visibility, window sizing, permission wording, exit-history lookups, accessibility
 * text and a few thin API wrappers. Most helpers check Build.VERSION.SDK_INT and take a newer API
 * path at 30 or 33, falling back to deprecated View flags or bundled defaults below that. The two
 * exit-history lookups share parseExitSubReason, which reads a number from the text form of an
 * ApplicationExitInfo and maps it to an ExitReason. The functions keep no state of their own; the
 * decor and bar helpers write directly to the given Window's flags.
 */
package app.window

import android.app.ActivityManager
import android.app.ApplicationExitInfo
import android.bluetooth.BluetoothDevice
import android.content.Context
import android.graphics.Insets
import android.graphics.Outline
import android.graphics.Point
import android.graphics.drawable.Icon
import android.net.Uri
import android.os.Build
import android.os.ext.SdkExtensions
import android.util.Size
import android.view.DisplayCutout
import android.view.View
import android.view.Window
import android.view.WindowInsets
import android.view.WindowInsetsController
import android.view.WindowManager
import android.view.accessibility.AccessibilityNodeInfo
import android.view.inputmethod.EditorInfo

import androidx.fragment.app.FragmentActivity

import net.dalnora.app.R

import com.google.android.material.textfield.n_2

import app.binding2.InitialPaddingListener
import app.logging.Logger2
import app.logging.TextStyling
import app.permission3.PermissionFlows
import app.ui.func.TernaryFunction
import exit.UserRequestedAppExit
import exit.ExitReasonCode
import exit.ExitReasonCode21
import exit.ExitReasonCode22
import exit.ExitReasonCode23
import exit.ExitReasonCode24
import exit.ExitReasonCode25
import path.PathHolder
import picker.ImagePickSource
import picker.OtherPickSource
import picker.PickerSource
import reason.ExitReason

import java.util.Date

import kotlin.NoWhenBranchMatchedException

import net.dalnora.app.ui.extension.InitialPadding
import net.dalnora.app.ui.extension.WindowInsetsResult

/**
 * Captures the padding the view has now, before any insets are applied, so the listener can work
 * from the original values on every dispatch instead of stacking insets onto already-padded edges.
 */
fun View.attachInsetsListener(f: TernaryFunction<Any?, Any?, Any?, Any?>) {
    val initialPadding = InitialPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
    setOnApplyWindowInsetsListener(InitialPaddingListener(f, initialPadding))
    // Insets are only dispatched to an attached view, so an immediate request is made when
    // attached; otherwise a listener is added to the view's attach-state changes.
    if (isAttachedToWindow) {
        requestApplyInsets()
    } else if (isAttachedToWindow) {
        requestApplyInsets()
    } else {
        addOnAttachStateChangeListener(n_2(this, 1))
    }
}

/**
 * Reduces the window insets to a status-bar top and a navigation-bar bottom and passes them to
 * transition, together with the view and its original padding; left and right insets are not
 * forwarded.
 */
fun dispatchInsets(
    transition: TernaryFunction<Any?, Any?, Any?, Any?>,
    initialPadding: InitialPadding,
    v: View,
    insets: WindowInsets) {
    // On API 30 and up each bar is read separately by type; below that, both values come from the
    // combined system-window insets.
    val (top, bottom) = if (Build.VERSION.SDK_INT >= 30) {
        val statusBarInsets = insets.getInsets(WindowInsets.Type.statusBars())
        val navBarInsets = insets.getInsets(WindowInsets.Type.navigationBars())
        Pair(statusBarInsets.top, navBarInsets.bottom)
    } else {
        @Suppress("DEPRECATION")
        Pair(insets.systemWindowInsetTop, insets.systemWindowInsetBottom)
    }
    transition(v, WindowInsetsResult(top, bottom), initialPadding)
}

/**
 * Images yield a wildcard image MIME type and other sources yield null; any further PickerSource
 * subtype throws.
 */
fun getPickerMimeType(pickerSource: PickerSource): String? = when (pickerSource) {
    is ImagePickSource -> "image/*"
    is OtherPickSource -> null
    else -> throw NoWhenBranchMatchedException()
}

fun getWaterfallInsets(cutout: DisplayCutout): Insets = cutout.waterfallInsets

fun getBackgroundPermissionLabel(
    context: Context, showDynamicPermissionName: Boolean): String {
    // On API 30 and up the label comes from the package manager, matching the system's own wording
    // for the background option; older versions use a bundled string.
    val allowAlwaysText = if (Build.VERSION.SDK_INT >= 30) {
        val packageManager = context.packageManager
        packageManager.backgroundPermissionOptionLabel.toString()
    } else {
        context.getString(R.string.AddDalnora_LocationPermissions_AllowAllTheTime)
    }
    // When showDynamicPermissionName is true, the label is passed through PermissionFlows quoting
    // before it is returned.
    return if (showDynamicPermissionName) {
        PermissionFlows.getQuotedLocationPermissionString(context, allowAlwaysText)
    } else {
        allowAlwaysText
    }
}

fun getLocationPermissionHint(activity: Context, showSettingsInstructions: Boolean): CharSequence {
    // The quoted label is always requested here, and that same text is handed to
    // TextStyling.emphasize along with the finished hint.
    val allowAlwaysText = getBackgroundPermissionLabel(activity, true)
    val hint = if (showSettingsInstructions) {
        activity.getString(
            R.string.Permission_Instructions_Settings_Format,
            activity.getString(R.string.AndroidSystemName_Permission_Location),
            allowAlwaysText)
    } else {
        // The hint format is chosen by API level, and both formats take the label as their only
        // argument.
        activity.getString(
            if (Build.VERSION.SDK_INT >= 30)
                R.string.CyteRia_LocationPermissions_HintFeatures_Format
            else
                R.string.CyteRia_LocationPermissions_Hint_Format,
            allowAlwaysText)
    }
    return TextStyling.emphasize(hint, false, allowAlwaysText)
}

/**
 * Reads the sub-reason from toString() of the exit info. The regex needs "subreason=" followed by
 * digits and a space, so text containing "subreason=23 " yields 23 and returns ExitReasonCode23.
 * Numbers outside 21 to 25 are wrapped in ExitReasonCode. A missing match throws
 * IllegalArgumentException, and a digit run too large for Int makes toInt throw
 * NumberFormatException, which is also an IllegalArgumentException, so callers catching the former
 * handle both.
 */
fun parseExitSubReason(info: ApplicationExitInfo): ExitReason {
    val exitSubReasonRegex = Regex(".*subreason=(\\d+) .*")
    val str = info.toString()
    val match = exitSubReasonRegex.find(str) ?: throw IllegalArgumentException(
        "Could not parse sub-reason from " + str)
    val subReasonInt = match.groupValues.get(1).toInt()
    return if (subReasonInt == 21) {
        ExitReasonCode21
    } else if (subReasonInt == 22) {
        ExitReasonCode22
    } else if (subReasonInt == 23) {
        ExitReasonCode23
    } else if (subReasonInt == 24) {
        ExitReasonCode24
    } else if (subReasonInt == 25) {
        ExitReasonCode25
    } else {
        ExitReasonCode(subReasonInt)
    }
}

fun getWindowSize(context: Context): Size {
    val windowManager = context.getSystemService(WindowManager::class.java)
    // Without a WindowManager the size is reported as 0 by 0.
    return if (windowManager == null) {
        Size(0, 0)
    } else if (Build.VERSION.SDK_INT >= 30) {
        val metrics = windowManager.currentWindowMetrics
        // Navigation-bar and cutout insets are subtracted even while hidden, so the size stays
        // steady as bars show and hide; bounds of 1080×2400 with a 126 px bottom bar and no other
        // insets give 1080×2274.
        val insets = metrics.windowInsets.getInsetsIgnoringVisibility(WindowInsets.Type.navigationBars() or WindowInsets.Type.displayCutout())
        val insetWidth = insets.left + insets.right
        val insetHeight = insets.top + insets.bottom
        val bounds = metrics.bounds
        Size(bounds.width() - insetWidth, bounds.height() - insetHeight)
    } else {
        // Older versions report the default display's size rather than the current window's
        // bounds.
        @Suppress("DEPRECATION") val display = windowManager.defaultDisplay
        val p = Point()
        @Suppress("DEPRECATION") display.getSize(p)
        Size(p.x, p.y)
    }
}

/**
 * Sets whether the decor view should fit root-level content views for [WindowInsets],
 * keeping the legacy layout-stable flag in sync.
 */
fun setDecorFits(window: Window, decorFitsSystemWindows: Boolean) {
    val decorView: View = window.decorView
    @Suppress("DEPRECATION")
    val flags = decorView.systemUiVisibility
    val newFlags: Int
    // Only the LAYOUT_STABLE bit is toggled; masking with and/or keeps every other visibility flag
    // already set on the decor view, and the flags are written before the window call.
    if (decorFitsSystemWindows) {
        @Suppress("DEPRECATION")
        newFlags = flags and View.SYSTEM_UI_FLAG_LAYOUT_STABLE.inv()
    } else {
        @Suppress("DEPRECATION")
        newFlags = flags or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
    }
    @Suppress("DEPRECATION") decorView.systemUiVisibility = newFlags
    window.setDecorFitsSystemWindows(decorFitsSystemWindows)
}

/**
 * Unlike setDecorFits, this leaves systemUiVisibility untouched.
 */
fun applyDecorFitsSystemWindows(window: Window, decorFitsSystemWindows: Boolean) {
    window.setDecorFitsSystemWindows(decorFitsSystemWindows)
}

/**
 * Because && binds tighter than ||, the extension check runs only below API 33 and at or above 30,
 * and there it needs extension version 2 or higher for API level 30.
 */
fun supportsPhotoPicker(): Boolean = (Build.VERSION.SDK_INT >= 33 || 
    Build.VERSION.SDK_INT >= 30 && 
    SdkExtensions.getExtensionVersion(30) >= 2)

fun setInitialSurroundingSubTextCompat(info: EditorInfo, text: CharSequence) {
    // The offset 0 declares that the given text starts at the beginning of the editor's content.
    info.setInitialSurroundingSubText(text, 0)
}

/**
 * Returns a new Context carrying the tag; the receiver itself is not changed.
 */
fun Context.withAttributionTag(tag: String): Context = createAttributionContext(tag)

fun getAttributionTag(context: Context): String? = context.attributionTag

/**
 * Checks the advertised name first, then on API 30 and up the alias; each check is a
 * case-insensitive substring match against any given name, so "kit" matches "My KIT 2". With no
 * names passed, any() is false and the result is false.
 */
fun BluetoothDevice.matchesDeviceName(vararg deviceNames: String): Boolean {
    val ancillaryDeviceName = this.name
    if (ancillaryDeviceName != null && 
        deviceNames.any { ancillaryDeviceName.contains(it, ignoreCase = true) }) {
        return true
    }
    if (Build.VERSION.SDK_INT >= 30) {
        // A null alias ends the search with false instead of falling through.
        val localName = this.alias ?: return false
        return deviceNames.any { localName.contains(it, ignoreCase = true) }
    }
    return false
}

/**
 * On API 33 and up, looks only at the first record returned for this package and turns it into a
 * UserRequestedAppExit if its reason is 10 and its sub-reason parses; every other case gives null.
 */
fun findLatestExitInfo(context: Context): UserRequestedAppExit? {
    if (Build.VERSION.SDK_INT >= 33) {
        val manager = context.getSystemService(ActivityManager::class.java)
        if (manager != null) {
            val historicalProcessExitReasons = manager.getHistoricalProcessExitReasons(
                null, 0, 0)
            return historicalProcessExitReasons.firstOrNull()
                ?.takeIf { it.reason == 10 }?.let { firstExitInfo ->
                    val exitSubReason = try {
                        parseExitSubReason(info = firstExitInfo)
                    } catch (e: IllegalArgumentException) {
                        // This return leaves findLatestExitInfo itself, so a parse failure yields
                        // null without logging.
                        return null
                    }
                    return UserRequestedAppExit(Date(firstExitInfo.timestamp), exitSubReason, firstExitInfo.toString())
                }
        }
    }
    return null
}

/**
 * Unlike findLatestExitInfo, scans every record with reason 10 in list order and returns the first
 * whose sub-reason is ExitReasonCode21 or ExitReasonCode23; records with other or unparsable
 * sub-reasons are skipped instead of ending the search.
 */
fun findLatestMatchingExit(context: Context): UserRequestedAppExit? {
    if (Build.VERSION.SDK_INT >= 33) {
        val appExitLog = context.getSystemService(ActivityManager::class.java)
        if (appExitLog != null) {
            val historicalProcessExitReasons = appExitLog.getHistoricalProcessExitReasons(
                null, 0, 0)
            return historicalProcessExitReasons.filter {
                it.reason == 10
            }.firstNotNullOfOrNull { info ->
                val subReason = try {
                    parseExitSubReason(info = info)
                } catch (e: IllegalArgumentException) {
                    // Failures are logged at level 5 only when that level is enabled, then the
                    // record is skipped.
                    if (Logger2.isLoggable(5)) {
                        Logger2.log(5, "Could not parse sub-reason", e)
                    }
                    return@firstNotNullOfOrNull null
                }
                if (subReason is ExitReasonCode23 || subReason is ExitReasonCode21) {
                    UserRequestedAppExit(Date(info.timestamp), subReason, info.toString())
                } else {
                    null
                }
            }
        }
    }
    return null
}

fun createAdaptiveIcon(uri: Uri): Icon = Icon.createWithAdaptiveBitmapContentUri(uri)

fun hideSystemBars(activity: FragmentActivity) {
    // A null insets controller leaves the window unchanged; otherwise the bars are hidden and a
    // swipe shows them temporarily.
    if (Build.VERSION.SDK_INT >= 30) {
        val insetsController = activity.window.insetsController
        if (insetsController != null) {
            insetsController.hide(WindowInsets.Type.systemBars())
            insetsController.systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        }
    } else {
        // The assignment replaces every existing visibility flag instead of adding to them.
        @Suppress("DEPRECATION") activity.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
    }
}

fun getStateDescriptionText(info: AccessibilityNodeInfo): CharSequence? = info.stateDescription

fun markContentCaptureImportant(view: View) {
    view.importantForContentCapture = 0x1
}

fun setStateDescriptionText(info: AccessibilityNodeInfo, text: CharSequence?) {
    info.stateDescription = text
}

fun setOutlinePath(outline: Outline, holder: PathHolder) {
    if (holder !is PathHolder)
        throw UnsupportedOperationException("Unable to obtain android.graphics.Path")
    // The outline shape is taken from the holder's path.
    outline.setPath(holder.path)
}

fun showSystemBars(activity: FragmentActivity) {
    if (Build.VERSION.SDK_INT >= 30) {
        val insetsController = activity.window.insetsController
        if (insetsController != null) {
            insetsController.show(WindowInsets.Type.systemBars())
        }
    } else {
        // This assignment overwrites the flags set by hideSystemBars, leaving only the
        // light-status-bar flag, so the fullscreen, layout and immersive flags are all cleared
        // together.
        @Suppress("DEPRECATION") activity.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    }
}
