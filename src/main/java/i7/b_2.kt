package i7

/** A value read at version [a]: [b] is the value. */
class b_2<T>(val b: T, a: Int) : a1_2(a)
