package dn

/**
 * A function of no arguments, called through [b]: click handlers, dismiss and back actions and
 * deferred values are held as one.
 */
fun interface a_2 : om.e_2 {
    fun b(): Any?
}
