package app.support

/**
 * Two values held under a kind number: kind 26 is a retry reason (marker text in first, the
 * VolleyError in second). The Boolean only selects this constructor form.
 */
class TaggedPair(
    @JvmField val kind: Int,
    @JvmField var first: Any?,
    @JvmField var second: Any?,
    @Suppress("UNUSED_PARAMETER") unused: Boolean,
)
