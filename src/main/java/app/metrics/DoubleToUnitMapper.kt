/*
 * Maps a number through an owner's ScaleRange in one of two directions.
 */
package app.metrics

import com.google.android.gms.internal.measurement.b5_2
import kotlin.jvm.internal.Lambda

class DoubleToUnitMapper(val owner: ScaleRange, val kind: Int) : Lambda<Any?>(1), (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        val number = value as Number
        // Kind 0 calls b5_2.h before toOutput, and any other kind applies fromInput first, both
        // using lower and upper.
        return when (this.kind) {
            0 -> {
                owner.toOutput.map(b5_2.h(number.toDouble(), owner.lower, owner.upper))
            }
            else -> {
                b5_2.h(owner.fromInput.map(number.toDouble()), owner.lower, owner.upper)
            }
        }
    }
}
