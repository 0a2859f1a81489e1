package app.holder

/**
 * Joins map entries as key=value pairs; separator goes between pairs (TaggedDelegate.appendEntries).
 */
class EntryJoiner(@JvmField val separator: String) {
    companion object {
        // A CharSequence is appended as it is; anything else by its toString. Null parts are
        // not allowed.
        @JvmStatic
        fun toText(part: Any?): CharSequence {
            requireNotNull(part)
            return if (part is CharSequence) part else part.toString()
        }
    }
}
