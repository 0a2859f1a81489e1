/*
 * Computes geometry from the packed Long returned by drawScope.h(). Its high and low 32 bits
 * become two floats that are halved to give a center, and the smaller one is divided by
 * e0(scaleDivisor) to give a scale factor. That factor multiplies e0 of strokeWidth, 124 and 6 to
 * give the sizes passed to up to three d_2.H0 calls. The third call runs only while progress is
 * positive, at a point the derived radius away from the center, in the direction of angle degrees.
 */
package app.pairing

import androidx.compose.runtime.h3_2
import app.ui.func.UnaryFunction
import b4.d_2
import b4.h_2
import u1.b0_2
import z3.r_2
import kotlin.math.cos
import kotlin.math.sin

class DrawRingBlock(
    val scaleDivisor: Float,
    val strokeWidth: Float,
    val color: Long,
    val brush: h3_2<Any?>,
    val progress: h3_2<Any?>,
    angle: b0_2,
) : UnaryFunction<Any?, Any> {
    /**
     * Stored as h3_2 so invoke reads angle.value the same way as brush and progress.
     */
    val angle: h3_2<Any?> = angle

    override fun invoke(scope: Any?): Any {
        val drawScope = scope as d_2
        // Example: if the high bits hold 400f and the low bits hold 300f, the center is (200, 150)
        // and size is 300 / e0(scaleDivisor).
        val centerX = Float.fromBits((drawScope.h() shr 32).toInt()) / 2f
        val centerY = Float.fromBits((drawScope.h() and 0xFFFFFFFFL).toInt()) / 2f
        val size = minOf(
            Float.fromBits((drawScope.h() shr 32).toInt()),
            Float.fromBits((drawScope.h() and 0xFFFFFFFFL).toInt())
        ) / drawScope.e0(scaleDivisor)
        val strokePx = drawScope.e0(strokeWidth) * size
        val radius = drawScope.e0(124f) * size
        val markerRadius = drawScope.e0(6f) * size

        // The last argument is the mask of parameters left at their defaults.
        d_2.H0(
            drawScope,
            (brush.value as r_2).a,
            strokePx,
            centerX.toRawBits().toLong() shl 32 or (centerY.toRawBits().toLong() and 0xFFFFFFFFL),
            0.0f,
            null,
            120,
        )

        // Unlike the other sizes, this width is e0(3f) and is not multiplied by size.
        val backgroundStroke = h_2(drawScope.e0(3f), 0.0f, 0, 0, 30)
        d_2.H0(
            drawScope,
            r_2.b,
            strokePx,
            centerX.toRawBits().toLong() shl 32 or (centerY.toRawBits().toLong() and 0xFFFFFFFFL),
            0.0f,
            backgroundStroke,
            104,
        )

        // progress both gates the third call and is passed into it as its fifth argument.
        if ((progress.value as Number).toFloat() > 0.0f) {
            val radians = (angle.value as Number).toFloat() * 3.141592653589793
            // Example: angle 90 gives cos 0 and sin 1, so the point is (centerX, centerY +
            // radius), packed with x in the high 32 bits like the h() value.
            val x = centerX + cos(radians / 180.0).toFloat() * radius
            val y = centerY + sin((angle.value as Number).toFloat() * 3.141592653589793 / 180.0).toFloat() * radius
            d_2.H0(
                drawScope,
                color,
                markerRadius,
                x.toRawBits().toLong() shl 32 or (y.toRawBits().toLong() and 0xFFFFFFFFL),
                (progress.value as Number).toFloat(),
                null,
                112,
            )
        }

        return Unit
    }
}
