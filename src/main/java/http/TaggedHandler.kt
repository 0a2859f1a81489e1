package http

/**
 * A tagged object with no behaviour of its own. The font cache (app.support.TaggedDispatcher built
 * with a kind alone) keeps one in target as the lock that FontLoader synchronizes its cache reads
 * and writes on; the tag only tells instances apart.
 */
class TaggedHandler(@JvmField val tag: Int)
