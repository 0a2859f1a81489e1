/*
 * Holds two separate checks. One classifies a Compose pointer event as mouse or touchpad input by
 * looking at the platform MotionEvent source. The other maps a device setting type to a permission
 * request mode depending on the API level.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.permission3

import android.os.Build
import android.view.InputDevice
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.PointerType
import app.guide.actions.AppHibernation
import app.guide.actions.BackgroundLocation
import app.guide.actions.DeviceSettingType as Permission
import app.guide.actions.PermissionDeniedType as PermissionRequestMode
import app.guide.actions.XiaomiAutostart

internal object PermissionPolicy {

    fun isMouseOrTouchpadEvent(event: PointerEvent): Boolean {
        val pointers = event.changes
        // Only the first pointer not typed as Mouse decides the result, which is true if the
        // underlying MotionEvent comes from a mouse or touchpad source. If every change is Mouse,
        // or there are no changes, the result is true.
        for (i in pointers.indices) {
            if (pointers[i].type == PointerType.Mouse) continue
            val androidEvent = event.motionEvent
            if (androidEvent?.isFromSource(InputDevice.SOURCE_MOUSE) == true) return true
            val androidEventAgain = event.motionEvent
            return androidEventAgain?.isFromSource(InputDevice.SOURCE_TOUCHPAD) == true
        }
        return true
    }

    /**
     * Background location on API 30 and later, and the two settings permissions (Xiaomi autostart,
     * app hibernation), always map to SettingsOnly. Every other case maps to Normal.
     */
    fun toBackgroundPermissionPolicy(permission: Permission): PermissionRequestMode {
        // For example, BackgroundLocation on API 29 enters this block and yields Normal. On API 30
        // it skips the block.
        if (permission != BackgroundLocation.INSTANCE || Build.VERSION.SDK_INT < 30) {
            when (permission) {
                XiaomiAutostart.INSTANCE, AppHibernation.INSTANCE -> {
                    return PermissionRequestMode.SettingsOnly
                }
            }
            return PermissionRequestMode.Normal
        }
        return PermissionRequestMode.SettingsOnly
    }
}
