package app.misc

/**
 * A piece of text as the text field and the date formatter hand it around (the program's
 * counterpart of Compose's AnnotatedString, without styles): [text] is the plain string.
 */
class GeoPoint(val text: String) {

    override fun equals(other: Any?): Boolean = other is GeoPoint && other.text == text

    override fun hashCode(): Int = text.hashCode()

    override fun toString(): String = text
}
