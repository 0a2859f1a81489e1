package graphics

import androidx.compose.ui.graphics.Matrix
import androidx.compose.ui.graphics.setFrom

/**
 * Converts between android.graphics.Matrix and the 16-value matrix arrays.
 */
object MatrixConverter {
    /** Overwrites values with the (2D) transform of matrix. */
    @JvmStatic
    fun copyFrom(matrix: android.graphics.Matrix, values: FloatArray) {
        Matrix(values).setFrom(matrix)
    }
}
