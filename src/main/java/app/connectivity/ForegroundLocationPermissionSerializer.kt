/*
 * Converts a ForegroundLocationPermissionRoute to and from a one-element structure. Its only
 * element is permissionContext at index 0, handled by the serializer held lazily in
 * ForegroundLocationPermissionRoute.serializerArray[0]. Method a writes that element; b reads
 * element indices until -1 and then passes a seen-field mask and the value to the route's
 * constructor.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.connectivity

import app.serial.PermissionContext
import jo.e0_2
import jo.e1_2
import kotlinx.serialization.UnknownFieldException

@Suppress("UNCHECKED_CAST")
object ForegroundLocationPermissionSerializer : e0_2<ForegroundLocationPermissionRoute> {
    /**
     * The count 1 given to e1_2 matches the single k call below, one per constructor field.
     */
    private val descriptor: ho.g_2 =
        e1_2(
            "net.dalnora.app.ui.connectivity.ConnectivityRoute.ForegroundLocationPermission", this, 1
        )
            .apply {
                k("permissionContext", false)
            }

    override fun a(
        encoder: com.google.android.play.core.appupdate.b_2,
        value: ForegroundLocationPermissionRoute
    ) {
        val composite = encoder.p(descriptor)
        (composite as com.google.android.play.core.appupdate.b_2).O(
            descriptor,
            0,
            ForegroundLocationPermissionRoute.serializerArray[0].value as fo.b_2<PermissionContext>,
            value.permissionContext
        )
        composite.a(descriptor)
    }

    override fun b(decoder: io.c_2): ForegroundLocationPermissionRoute {
        val composite = decoder.o(descriptor)
        val array = ForegroundLocationPermissionRoute.serializerArray
        var permissionContext: PermissionContext? = null
        var done = false
        // Bit mask of the fields that were decoded.
        var index = 0

        // Elements may arrive in any order; -1 ends the loop and any index other than 0 throws
        // UnknownFieldException.
        while (!done) {
            val element = composite.y(descriptor)
            when (element) {
                -1 -> done = true
                0 -> {
                    permissionContext = composite.C(
                        descriptor,
                        0,
                        array[0].value as fo.a_2<Any>,
                        permissionContext
                    ) as PermissionContext
                    // Sets bit 0 of the mask. If the input has no element 0, the route is built
                    // with mask 0 and a null permissionContext, since this method makes no
                    // required-field check of its own.
                    index = 1
                }
                else -> throw UnknownFieldException(element)
            }
        }

        composite.a(descriptor)
        return ForegroundLocationPermissionRoute(index, permissionContext)
    }

    override fun c(): Array<fo.b_2<*>> {
        return arrayOf(ForegroundLocationPermissionRoute.serializerArray[0].value as fo.b_2<*>)
    }

    override fun d(): ho.g_2 {
        return descriptor
    }
}
