package app.support

import androidx.compose.ui.graphics.Color

/**
 * Small helpers of generated equals/hashCode/toString code: each combine step adds a field's hash
 * to the running hash and multiplies by the given factor, as in `(hash + field.hashCode()) * 31`.
 */
object Helpers {
    /** (hash + value.hashCode()) * multiplier, for a Boolean field. */
    @JvmStatic
    fun combineBoolean(hash: Int, multiplier: Int, value: Boolean): Int = (hash + value.hashCode()) * multiplier

    /** (hash + value.hashCode()) * multiplier, for a Float field. */
    @JvmStatic
    fun combineFloat(value: Float, hash: Int, multiplier: Int): Int = (hash + value.hashCode()) * multiplier

    /** (hash + hash of the color) * multiplier, for a color packed in a Long. */
    @JvmStatic
    fun combine(hash: Int, multiplier: Int, color: Long): Int = (hash + color.hashCode()) * multiplier

    /** Appends the color packed in [color] as Color's text, then [suffix]. */
    @JvmStatic
    fun appendColor(color: Long, suffix: String, builder: StringBuilder) {
        builder.append(Color(color.toULong()).toString())
        builder.append(suffix)
    }

    /** The exception to throw for a broken state, with [message]. */
    @JvmStatic
    fun illegalState(message: String): IllegalStateException = IllegalStateException(message)
}
