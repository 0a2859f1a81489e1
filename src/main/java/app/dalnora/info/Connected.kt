package app.dalnora.info

import com.google.android.gms.internal.measurement.z3_2

/**
 * A z3_2 subtype. Instances are equal when connectedPersonName matches.
 */
data class Connected(
    val connectedPersonName: String,
) : z3_2()
