package font

/**
 * Font scaling between sp and dp: [convertSpToDp] gives the dp size of an sp value at the current
 * font scale, [convertDpToSp] the reverse.
 */
interface Converter {
    fun convertSpToDp(fontScale: Float): Float

    fun convertDpToSp(fontScale: Float): Float
}
