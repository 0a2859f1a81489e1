package i7

/** The store failed: [b] is the exception every later read rethrows. */
class t0_2(val b: Throwable) : a1_2(Int.MAX_VALUE)
