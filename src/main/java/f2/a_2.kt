package f2

/** Throws IllegalArgumentException with [message]; the program calls it where an argument check fails. */
object a_2 {
    @JvmStatic
    fun a(message: String) {
        throw IllegalArgumentException(message)
    }
}
