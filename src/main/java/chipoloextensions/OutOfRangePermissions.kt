package chipoloextensions

import android.content.Context
import com.bumptech.glide.d_2
import helpers.UiHelpers

/**
 * True when every permission the out-of-range alerts need is granted: notifications, foreground
 * and background location, and physical activity when the phone has the motion sensors for it.
 * These are the checks OutOfRangeAlertsActivity makes before it enables the alerts.
 */
fun Context.hasRequiredOorPermissions(): Boolean =
    d_2.y(this) && d_2.x(this) && d_2.u(this) && (!UiHelpers.hasRequiredSensors(this) || d_2.A(this))
