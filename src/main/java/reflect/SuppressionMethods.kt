/*
 * Looks up two Throwable methods once, when the companion is initialized, and keeps them for later
 * reflective calls.
 */
package reflect

import java.lang.reflect.Method

// Resolved reflectively; null when the runtime's Throwable lacks the method.
abstract class SuppressionMethods {
    companion object {
        @JvmField
        val addSuppressedMethod: Method?

        init {
            var method1: Method? = null
            // Accepts addSuppressed only with a single Throwable parameter, so overloads with any
            // other signature are skipped. The first match ends the search.
            for (method2 in Throwable::class.java.methods) {
                if (method2.name == "addSuppressed") {
                    val types = method2.parameterTypes
                    if (types.size == 1 && types[0] === Throwable::class.java) {
                        method1 = method2
                        break
                    }
                }
            }
            addSuppressedMethod = method1
        }

        @JvmField
        val getSuppressedMethod: Method?

        init {
            // Takes the first method named getSuppressed, without checking its parameters.
            getSuppressedMethod = Throwable::class.java.methods.find { it.name == "getSuppressed" }
        }
    }
}
