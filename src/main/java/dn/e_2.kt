package dn

/**
 * A function of two arguments, called through invoke: composable content (composer, changed
 * flags) and suspending blocks (receiver, continuation) are held as one. It is a Kotlin
 * Function2, so it can be passed wherever a two-argument lambda is expected.
 */
interface e_2 : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any?
}
