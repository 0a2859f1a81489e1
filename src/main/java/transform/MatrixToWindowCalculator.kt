package transform

import android.view.View

/**
 * Computes the 4x4 matrix (16 values) that maps a view's local coordinates to window coordinates.
 */
interface MatrixToWindowCalculator {
    fun calculateMatrixToWindow(view: View, matrix: FloatArray)
}
