package i7

/**
 * State of a data store's cached value; [a] is the version it was read at. b_2 holds a read
 * value, t0_2 a failure, h0_2 and b1_2 the states no value has been read in yet.
 */
sealed class a1_2(val a: Int)
