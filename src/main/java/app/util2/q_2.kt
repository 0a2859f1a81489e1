package app.util2

/**
 * One-time initialization step run by a lazily built singleton the first time it is created.
 */
fun interface q_2 {
    fun a()
}
