/*
 * Holds one permission route: a DeviceSettingType, an optional context, an analytics context and
 * two flags. The companion array f supplies, by element index, the lazily built serializers that
 * PermissionSerializer uses for the three object fields.
 */
package app.connectivity

import app.analytics2.PermissionAnalyticsContext
import app.async2.SingletonFactory
import app.guide.actions.DeviceSettingType
import app.serial.SerializableMarker
import app.update.g_2
import net.dalnora.app.ui.connectivity.ConnectivityRoute

@g_2
data class Permission(
    val permission: DeviceSettingType,
    val permissionContext: SerializableMarker?,
    val permissionAnalyticsContext: PermissionAnalyticsContext,
    val showSkipButton: Boolean,
    val reportOnSettingOnly: Boolean,
) : ConnectivityRoute {
    /**
     * The argument order differs from the primary constructor: reportOnSettingOnly is fourth here,
     * and showSkipButton is always false.
     */
    constructor(
        permission: DeviceSettingType,
        permissionContext: SerializableMarker?,
        permissionAnalyticsContext: PermissionAnalyticsContext,
        reportOnSettingOnly: Boolean,
    ) : this(permission, permissionContext, permissionAnalyticsContext, false, reportOnSettingOnly)

    companion object {
        // PUBLICATION mode may run a factory more than once under concurrent first access, but
        // only one value is kept. Slots 3 and 4 are null because the Boolean fields are written
        // without this array.
        @JvmField
        val f: Array<Lazy<*>?> = arrayOf(
            lazy(LazyThreadSafetyMode.PUBLICATION, SingletonFactory(17)),
            lazy(LazyThreadSafetyMode.PUBLICATION, SingletonFactory(18)),
            lazy(LazyThreadSafetyMode.PUBLICATION, SingletonFactory(19)),
            null,
            null,
        )

        @JvmField
        val g: Lazy<*> =
            lazy(SingletonFactory(20))
    }
}
