/*
 * Holds the five values of the SinglePermissionSubprocess route, which
 * SinglePermissionSubprocessSerializer encodes and decodes. The companion's fieldSerializers array
 * supplies that serializer's per-element serializers by index. So the array order must match the
 * element indices declared there.
 */
package app.pairing.state

import app.analytics2.DalnoraState

import app.guide.actions.DeviceSettingType

import app.serial.LocationPermissionContext

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

import net.dalnora.app.ui.add.beginnersguide.BeginnersGuideFeature
import net.dalnora.app.ui.add.beginnersguide.screen.permissionsubprocess.SinglePermissionSubprocessContext

@Serializable(with = SinglePermissionSubprocessSerializer::class)
data class SinglePermissionSubprocess(
    val beginnersGuideFeature: BeginnersGuideFeature,
    val permission: DeviceSettingType,
    val singlePermissionSubprocessContext: SinglePermissionSubprocessContext,
    val permissionAnalyticsContext: DalnoraState,
    val locationPermissionContext: LocationPermissionContext,
) {
    companion object {
        /**
         * Returns the hand-written object, so lookups through the companion get the same
         * serializer that the annotation names.
         */
        fun serializer(): KSerializer<SinglePermissionSubprocess> = SinglePermissionSubprocessSerializer

        // Serializers of the properties in declaration order, created on first use.
        val fieldSerializers: Array<Lazy<KSerializer<*>>> = arrayOf(
            lazy(LazyThreadSafetyMode.PUBLICATION) {
                // Index 0 pairs with element beginnersGuideFeature. PUBLICATION mode may run an
                // initializer more than once under contention, but every caller sees a single
                // stored value.
                kotlinx.serialization.serializer<BeginnersGuideFeature>()
            },
            lazy(LazyThreadSafetyMode.PUBLICATION) {
                kotlinx.serialization.serializer<DeviceSettingType>()
            },
            lazy(LazyThreadSafetyMode.PUBLICATION) {
                kotlinx.serialization.serializer<SinglePermissionSubprocessContext>()
            },
            lazy(LazyThreadSafetyMode.PUBLICATION) {
                kotlinx.serialization.serializer<DalnoraState>()
            },
            lazy(LazyThreadSafetyMode.PUBLICATION) {
                kotlinx.serialization.serializer<LocationPermissionContext>()
            },
        )
    }
}
