package app.permission3

import android.os.Build
import android.view.InputDevice
import app.guide.actions.AppHibernation
import app.guide.actions.BackgroundLocation
import app.guide.actions.DeviceSettingType as Permission
import app.guide.actions.PermissionDeniedType as PermissionRequestMode
import app.guide.actions.XiaomiAutostart

internal object PermissionPolicy {

    /**
     * Pointers of type 2 are skipped. The first other pointer decides the result by the Android
     * event's mouse or touchpad source. With no other pointer it returns true, including when the
     * list is empty.
     */
    fun isMouseOrTouchpadEvent(event: m4.l): Boolean {
        val pointers = event.a
        for (i in pointers.indices) {
            if (pointers[i].i == 2) continue
            val androidEvent = event.a()
            if (androidEvent?.isFromSource(InputDevice.SOURCE_MOUSE) == true) return true
            val androidEventAgain = event.a()
            return androidEventAgain?.isFromSource(InputDevice.SOURCE_TOUCHPAD) == true
        }
        return true
    }

    /**
     * Background location on API 30 and later, and the two settings permissions (Xiaomi autostart,
     * app hibernation), always map to SettingsOnly. Every other case maps to Normal.
     */
    fun toBackgroundPermissionPolicy(permission: Permission): PermissionRequestMode {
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
