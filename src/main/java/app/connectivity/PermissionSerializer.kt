/*
 * Converts Permission to and from a five-element structure in constructor order. The three object
 * fields use the serializers in Permission.f at their own index, and the two Booleans are handled
 * directly. Decoding accepts elements in any order and ORs one bit per element into a mask. A mask
 * missing any bit is handed to c1_2.l before the constructor runs.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.connectivity

import app.analytics2.PermissionAnalyticsContext
import app.guide.actions.DeviceSettingType
import app.serial.SerializableMarker
import jo.c1_2
import jo.e0_2
import jo.e1_2
import kotlinx.serialization.UnknownFieldException

@Suppress("UNCHECKED_CAST")
object PermissionSerializer : e0_2<Permission> {
    private val descriptor: ho.g_2 =
        e1_2(
            "net.dalnora.app.ui.connectivity.ConnectivityRoute.Permission", this, 5
        )
            .apply {
                k("permission", false)
                k("permissionContext", false)
                k("permissionAnalyticsContext", false)
                k("showSkipButton", false)
                k("reportOnSettingOnly", false)
            }

    override fun a(encoder: com.google.android.play.core.appupdate.b_2, value: Permission) {
        val composite = encoder.p(descriptor)
        // Slots 0 to 2 are forced non-null with !!, and slots 3 and 4 are never read.
        val array = Permission.f
        (composite as com.google.android.play.core.appupdate.b_2).O(
            descriptor,
            0,
            array[0]!!.value as fo.b_2<Any>,
            value.permission
        )
        // Element 1 goes through b rather than O; it is the only one of the five fields that may
        // be null.
        composite.b(
            descriptor,
            1,
            array[1]!!.value as fo.b_2<Any>,
            value.permissionContext
        )
        composite.O(
            descriptor,
            2,
            array[2]!!.value as fo.b_2<Any>,
            value.permissionAnalyticsContext
        )
        composite.y(descriptor, 3, value.showSkipButton)
        composite.y(descriptor, 4, value.reportOnSettingOnly)
        composite.a(descriptor)
    }

    override fun b(decoder: io.c_2): Permission {
        val composite = decoder.o(descriptor)
        val array = Permission.f
        var permission: DeviceSettingType? = null
        var permissionContext: SerializableMarker? = null
        var permissionAnalyticsContext: PermissionAnalyticsContext? = null
        var showSkipButton = false
        var reportOnSettingOnly = false
        var done = false
        // Bit mask of the fields that were decoded.
        var index = 0

        // Each element index i sets bit 1 shl i. A repeated index overwrites the earlier value and
        // sets the same bit again.
        while (!done) {
            val element = composite.y(descriptor)
            when (element) {
                -1 -> done = true
                0 -> {
                    permission = composite.C(
                        descriptor,
                        0,
                        array[0]!!.value as fo.a_2<Any>,
                        permission
                    ) as DeviceSettingType
                    index = index or 1
                }
                1 -> {
                    // Read with i and cast to a nullable type, so a null permissionContext is kept
                    // as decoded.
                    permissionContext = composite.i(
                        descriptor,
                        1,
                        array[1]!!.value as fo.a_2<Any>,
                        permissionContext
                    ) as SerializableMarker?
                    index = index or 2
                }
                2 -> {
                    permissionAnalyticsContext = composite.C(
                        descriptor,
                        2,
                        array[2]!!.value as fo.a_2<Any>,
                        permissionAnalyticsContext
                    ) as PermissionAnalyticsContext
                    index = index or 4
                }
                // Although the Booleans start at false, each sets its bit only when it is actually
                // read.
                3 -> {
                    showSkipButton = composite.r(descriptor, 3)
                    index = index or 8
                }
                4 -> {
                    reportOnSettingOnly = composite.r(descriptor, 4)
                    index = index or 0x10
                }
                else -> throw UnknownFieldException(element)
            }
        }

        composite.a(descriptor)
        // All five fields are required.
        if (0x1f != (index and 0x1f)) {
            // Example: input with elements 0, 2 and 3 gives mask 1 or 4 or 8 = 0x0d. Since 0x0d
            // and 0x1f is not 0x1f, c1_2.l gets 0x0d, 0x1f and the descriptor.
            c1_2.l(index, 0x1f, d())
        }
        // The !! on permission and permissionAnalyticsContext comes only after the mask check
        // above.
        return Permission(
            permission!!,
            permissionContext,
            permissionAnalyticsContext!!,
            showSkipButton,
            reportOnSettingOnly,
        )
    }

    /**
     * Returns element serializers in index order. Only element 1, the nullable one, is wrapped by
     * app.dalnora.ui.s.C, and both Boolean slots use jo.g_2.a.
     */
    override fun c(): Array<fo.b_2<*>> {
        val array = Permission.f
        return arrayOf(
            array[0]!!.value as fo.b_2<*>,
            app.dalnora.ui.s.C(array[1]!!.value as fo.b_2<Any>),
            array[2]!!.value as fo.b_2<*>,
            jo.g_2.a,
            jo.g_2.a,
        )
    }

    override fun d(): ho.g_2 {
        return descriptor
    }
}
