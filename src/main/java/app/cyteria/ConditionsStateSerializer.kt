package app.cyteria

import jo.e0_2
import jo.e1_2
import kotlinx.serialization.UnknownFieldException

public object ConditionsStateSerializer : e0_2 {
    /**
     * Element order fixes the indices 0 to 5 used when encoding and decoding. Reordering these
     * lines remaps every stored field.
     */
    private val descriptor: ho.g_2 = e1_2("net.dalnora.app.assistantnotification.CyteRiaConditionsState", this, 6).apply {
        k("areChipolosAbleToConnect", true)
        k("backgroundLocationPermission", true)
        k("showOutOfRangeAlertsLimitedFunctionality", true)
        k("areLocationPermissionsMissing", true)
        k("isXiaomiAutostartPermissionMissing", true)
        k("isLocationRequired", true)
    }

    /**
     * One entry per element, in the same order as the descriptor.
     */
    override fun c(): Array<fo.b_2> =
        arrayOf(jo.g_2.a, jo.g_2.a, jo.g_2.a, jo.g_2.a, jo.g_2.a, jo.g_2.a)

    override fun d(): ho.g_2 = descriptor

    // Fields holding false are written only when the encoder asks for defaults.
    public override fun a(encoder: com.google.android.play.core.appupdate.b_2, value: Any?) {
        val state = value as ConditionsState
        encoder.p(descriptor).run {
            if (c(descriptor) || state.areChipolosAbleToConnect) {
                (this as com.google.android.play.core.appupdate.b_2).y(descriptor, 0, state.areChipolosAbleToConnect)
            }
            if (c(descriptor) || state.backgroundLocationPermission) {
                (this as com.google.android.play.core.appupdate.b_2).y(descriptor, 1, state.backgroundLocationPermission)
            }
            if (c(descriptor) || state.showOutOfRangeAlertsLimitedFunctionality) {
                (this as com.google.android.play.core.appupdate.b_2).y(descriptor, 2, state.showOutOfRangeAlertsLimitedFunctionality)
            }
            if (c(descriptor) || state.areLocationPermissionsMissing) {
                (this as com.google.android.play.core.appupdate.b_2).y(descriptor, 3, state.areLocationPermissionsMissing)
            }
            if (c(descriptor) || state.isXiaomiAutostartPermissionMissing) {
                (this as com.google.android.play.core.appupdate.b_2).y(descriptor, 4, state.isXiaomiAutostartPermissionMissing)
            }
            if (c(descriptor) || state.isLocationRequired) {
                (this as com.google.android.play.core.appupdate.b_2).y(descriptor, 5, state.isLocationRequired)
            }
            // Ends the structure even when every field was skipped.
            a(descriptor)
        }
    }

    public override fun b(decoder: io.c_2): Any {

        // Absent fields stay false, mirroring the encoder's skipping of false, so a round trip
        // keeps every value.
        var areChipolosAbleToConnect = false
        var backgroundLocationPermission = false
        var showOutOfRangeAlertsLimitedFunctionality = false
        var areLocationPermissionsMissing = false
        var isXiaomiAutostartPermissionMissing = false
        var isLocationRequired = false

        // Bit n of i marks that element n was read. For example, reading only elements 0 and 3
        // gives 1 or 8 = 9. It is passed to ConditionsState as the first argument.
        var i = 0
        var hasMore = true
        decoder.o(descriptor).run {
            while (hasMore) {
                val index = y(descriptor)
                // -1 ends the loop, and any index outside 0 to 5 throws UnknownFieldException. A
                // repeated index overwrites the earlier value.
                when (index) {
                    -1 -> {
                        hasMore = false
                        continue
                    }
                    0 -> {
                        areChipolosAbleToConnect = r(descriptor, 0)
                        i = i or 1
                        continue
                    }
                    1 -> {
                        backgroundLocationPermission = r(descriptor, 1)
                        i = i or 2
                        continue
                    }
                    2 -> {
                        showOutOfRangeAlertsLimitedFunctionality = r(descriptor, 2)
                        i = i or 4
                        continue
                    }
                    3 -> {
                        areLocationPermissionsMissing = r(descriptor, 3)
                        i = i or 8
                        continue
                    }
                    4 -> {
                        isXiaomiAutostartPermissionMissing = r(descriptor, 4)
                        i = i or 16
                        continue
                    }
                    5 -> {
                        isLocationRequired = r(descriptor, 5)
                        i = i or 32
                        continue
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
            a(descriptor)
        }
        return ConditionsState(
            i,
            areChipolosAbleToConnect,
            backgroundLocationPermission,
            showOutOfRangeAlertsLimitedFunctionality,
            areLocationPermissionsMissing,
            isXiaomiAutostartPermissionMissing,
            isLocationRequired
        )
    }
}
