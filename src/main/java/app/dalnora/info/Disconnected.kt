package app.dalnora.info

import com.google.android.gms.internal.measurement.z3_2

/**
 * A z3_2 subtype. The name may be null, and equality compares it.
 */
data class Disconnected(
    val lastConnectedPersonName: String?,
) : z3_2()
