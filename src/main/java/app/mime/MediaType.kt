/*
 * Represents a media type by its raw string alone, and equality and hashing use only that string.
 * Two instances built from the same text therefore behave as the same key in maps and sets.
 */
package app.mime

import app.strings.BuilderUtil

class MediaType(val representation: String) {

    companion object {
        @JvmField
        val ANY = MediaType("*/*")

        @JvmField
        val TEXT_ALL = MediaType("text/*")
    }

    override fun toString(): String {
        val builder = StringBuilder("MediaType(representation='")
        val content = BuilderUtil.concat(builder, representation, "')")
        return content
    }

    override fun hashCode(): Int {
        val result = representation.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is MediaType) {
            return false
        }

        val otherRepresentation = other.representation
        val sameRepresentation = representation == otherRepresentation

        val isEqual = sameRepresentation
        return isEqual
    }
}
