package app.cache.key

/**
 * A callback whose role is fixed by [kind]; the component gives HttpClientProvider the one built
 * with 19.
 */
class TaggedCallback(@JvmField val kind: Int)
