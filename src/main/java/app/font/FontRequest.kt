package app.font

/**
 * One font lookup: family (null for the default family), weight, style and synthesis, plus the
 * resource loader's cache key. FontLoader caches results by this key, so equality is by value.
 */
data class FontRequest(
    val fontFamily: FontFamilies?,
    val fontWeight: Any?,
    val fontStyle: Int,
    val fontSynthesis: Int,
    val resourceLoaderCacheKey: Any?,
)
