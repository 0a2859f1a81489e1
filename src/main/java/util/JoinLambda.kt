/*
 * Appends an element to a comma-separated string, and an empty accumulator takes it alone.
 */
package util

object JoinLambda : (String, Element) -> String {
    override fun invoke(arg1: String, arg2: Element): String = if (arg1.isEmpty()) {
        arg2.toString()
    } else {
        "${arg1}, ${arg2}"
    }
}
