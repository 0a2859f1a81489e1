package textinput

/**
 * Maps offsets between the text as stored (original) and the text as shown (transformed, e.g. with
 * a visual transformation applied). Selections are kept in original offsets; layout queries use
 * transformed ones.
 */
interface OffsetTranslator {
    fun toTransformed(offset: Int): Int

    fun toOriginal(offset: Int): Int
}
