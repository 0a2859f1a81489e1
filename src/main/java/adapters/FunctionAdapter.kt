package adapters

/**
 * Lets a function without arguments stand where a one-argument function is expected. Kind 26
 * ignores the argument (such as the result of a finished task) and runs the function.
 */
class FunctionAdapter(
    val function: () -> Any?,
    val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(argument: Any?) {
        when (kind) {
            26 -> function()
            else -> throw IllegalStateException("Unknown kind $kind")
        }
    }
}
