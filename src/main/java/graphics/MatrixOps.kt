package graphics

import androidx.compose.ui.graphics.Matrix

/**
 * Operations on a 4x4 matrix held in a FloatArray of 16 values (Compose's matrix layout).
 */
object MatrixOps {
    /** Sets the values to the identity matrix. */
    @JvmStatic
    fun reset(values: FloatArray) {
        Matrix(values).reset()
    }

    /** Applies a translation by x and y to the matrix. */
    @JvmStatic
    fun translate(values: FloatArray, x: Float, y: Float) {
        Matrix(values).translate(x, y)
    }
}
