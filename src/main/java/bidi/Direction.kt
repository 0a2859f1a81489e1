package bidi

/** The direction a paragraph of text runs in. */
enum class Direction {
    Ltr,
    Rtl,
}
