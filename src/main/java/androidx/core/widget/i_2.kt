package androidx.core.widget

import android.app.ActivityOptions
import android.content.Context
import androidx.annotation.RequiresApi

/**
 * Helpers for API 34 platform calls: the virtual device a context belongs to, a context bound to
 * another device, and the launch options of a custom tab.
 */
@RequiresApi(34)
object i_2 {
    /** The id of the device [context] is associated with. */
    @JvmStatic
    fun m(context: Context): Int = context.deviceId

    /** A context like [context], associated with the device [deviceId]. */
    @JvmStatic
    fun b(context: Context, deviceId: Int): Context = context.createDeviceContext(deviceId)

    /** Keeps the launching app's identity from being shared with the opened custom tab. */
    @JvmStatic
    fun z(options: ActivityOptions) {
        options.setShareIdentityEnabled(false)
    }
}
