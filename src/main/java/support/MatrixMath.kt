package support

/**
 * Products of 4x4 matrices held in FloatArrays of 16 values.
 */
object MatrixMath {
    /**
     * Replaces matrix with other x matrix, so other's transform is applied before matrix's.
     */
    @JvmStatic
    fun preTransform(matrix: FloatArray, other: FloatArray) {
        val result = FloatArray(16)
        for (row in 0 until 4) {
            for (column in 0 until 4) {
                var sum = 0f
                for (k in 0 until 4) {
                    sum += other[row * 4 + k] * matrix[k * 4 + column]
                }
                result[row * 4 + column] = sum
            }
        }
        result.copyInto(matrix)
    }
}
