package app.miui

import android.content.Context
import autostart.AutostartState

/**
 * Reads whether MIUI lets this app start itself, through MIUI's own AppOpsUtils
 * (getApplicationAutoStart: 0 when allowed, 1 when not). Off MIUI the class is missing and read
 * throws; AppHelpers.getAutostartState turns any exception into UNKNOWN. The result follows
 * AutostartState's order (ENABLED, DISABLED, NO_INFO, UNEXPECTED_RESULT).
 */
object AutostartReader {
    @JvmStatic
    fun read(context: Context): AutostartState {
        val appOpsUtils = Class.forName("android.miui.AppOpsUtils")
        val method = appOpsUtils.getDeclaredMethod(
            "getApplicationAutoStart", Context::class.java, String::class.java
        )
        return when (method.invoke(null, context, context.packageName)) {
            0 -> AutostartState.ENABLED
            1 -> AutostartState.DISABLED
            null -> AutostartState.NO_INFO
            else -> AutostartState.UNEXPECTED_RESULT
        }
    }
}
