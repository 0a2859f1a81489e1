/*
 * Runs as a suspend callback that converts the fixed scale and stores the value in a shared float
 * holder.
 */
package app.coroutines

import kotlin.jvm.internal.Ref

class FloatResultLambda(
    private val result: Ref.FloatRef,
    private val scale: Float,
) : suspend (FloatConverter) -> Unit {
    override suspend fun invoke(converter: FloatConverter) {
        // A convert call that throws or is cancelled leaves the holder unchanged.
        result.element = converter.convert(scale)
    }
}
