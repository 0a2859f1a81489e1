package app.lazy

/** A value computed on first use, of any type; the lazy values made by j1_2 are of this type. */
typealias o_2 = Lazy<Any?>
