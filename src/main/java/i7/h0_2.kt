package i7

/** Reading the value failed at version [a]. */
class h0_2(a: Int) : a1_2(a)
