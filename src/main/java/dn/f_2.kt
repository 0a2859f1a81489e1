package dn

/**
 * A function of three arguments, called through [f]: composable content with a scope or slot
 * (scope, composer, changed flags) and callbacks taking three values are held as one.
 */
interface f_2 : om.e_2 {
    fun f(p1: Any?, p2: Any?, p3: Any?): Any?
}
