package dn

/**
 * A function of one argument, called through [h]; callbacks and observers hold one.
 */
interface c_2 : om.e_2 {
    fun h(p1: Any?): Any?
}
