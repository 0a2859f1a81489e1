package i7

/** No value has been read yet. */
object b1_2 : a1_2(-1)
