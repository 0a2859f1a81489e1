package androidx.core.widget

import android.app.Activity
import android.app.ActivityOptions
import android.content.Context
import androidx.annotation.RequiresApi
import net.dalnora.app.R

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

    /**
     * Plays the animation of [transition] as [activity] comes in (the code passed in the
     * "extra_enter_transition" extra): 0 none, 1 slides in from the right over the screen that
     * opened it, 2 slides up from the bottom. Any other code, 3 (a launch without the extra)
     * among them, keeps the platform's animation.
     */
    @JvmStatic
    fun t(activity: Activity, transition: Int) {
        when (transition) {
            0 -> activity.overridePendingTransition(0, 0)
            1 -> activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left)
            2 -> activity.overridePendingTransition(R.anim.slide_up_window_enter, R.anim.slide_up_window_exit)
        }
    }

    /**
     * The transition [activity] leaves with when it came in with [transition]: the same code, so
     * u plays the way in backwards.
     */
    @JvmStatic
    fun n(activity: Activity, transition: Int): Int = transition

    /**
     * Plays the animation of [transition] backwards as [activity] finishes: 0 none, 1 slides out
     * to the right, 2 slides down. -1 (none chosen) and any other code keep the platform's
     * animation.
     */
    @JvmStatic
    fun u(activity: Activity, transition: Int) {
        when (transition) {
            0 -> activity.overridePendingTransition(0, 0)
            1 -> activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right)
            2 -> activity.overridePendingTransition(R.anim.slide_down_window_enter, R.anim.slide_down_window_exit)
        }
    }
}
