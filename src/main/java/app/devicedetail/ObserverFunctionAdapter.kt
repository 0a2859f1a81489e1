/*
 * Adapts a function into an o0_2 observer. a() hands each incoming value to function.h, b()
 * exposes the wrapped function, and equals and hashCode compare adapters by that function alone.
 * kind is stored, but every branch of every method does the same thing, so kind never changes
 * behavior or identity. Because of this, two separately built adapters around the same function
 * count as one observer in hash-based collections.
 */
package app.devicedetail

import androidx.lifecycle.o0_2

/**
 * Observer that forwards every value to [function]; equal to any adapter wrapping the same function.
 */
class ObserverFunctionAdapter(
    val kind: Int,
    val function: dn.c_2,
) : o0_2, kotlin.jvm.internal.g_2 {

    /**
     * Passes each observed value, null included, unchanged to function.h. Nothing is filtered or
     * transformed, and the method returns right after the call.
     */
    override fun a(value: Any?) {
        // Branches 0 through 12 and else make the same call. Any Int kind, including negative
        // values or values above 12, reaches function.h the same way.
        when (kind) {
            0 -> {
                function.h(value)
                return
            }
            1 -> {
                function.h(value)
                return
            }
            2 -> {
                function.h(value)
                return
            }
            3 -> {
                function.h(value)
                return
            }
            4 -> {
                function.h(value)
                return
            }
            5 -> {
                function.h(value)
                return
            }
            6 -> {
                function.h(value)
                return
            }
            7 -> {
                function.h(value)
                return
            }
            8 -> {
                function.h(value)
                return
            }
            9 -> {
                function.h(value)
                return
            }
            10 -> {
                function.h(value)
                return
            }
            11 -> {
                function.h(value)
                return
            }
            12 -> {
                function.h(value)
                return
            }
            else -> {
                function.h(value)
                return
            }
        }
    }

    /**
     * Returns the wrapped function itself. equals calls b() on the other object to get its
     * function for comparison, so what b() returns decides equality between adapters.
     */
    override fun b(): om.e_2 {
        when (kind) {
            0 -> return function
            1 -> return function
            2 -> return function
            3 -> return function
            4 -> return function
            5 -> return function
            6 -> return function
            7 -> return function
            8 -> return function
            9 -> return function
            10 -> return function
            11 -> return function
            12 -> return function
            else -> return function
        }
    }

    /**
     * Two objects are equal only when other implements both o0_2 and g_2 and function.equals
     * accepts what its b() returns; kind is never compared. For example, an adapter of kind 3 and
     * one of kind 7 wrapping the same function f are equal. null, or any object lacking either
     * interface, gives false.
     */
    override fun equals(other: Any?): Boolean {
        when (kind) {
            0 -> {
                val equals: Boolean
                // Both type checks must pass before other.b() is called, since the smart cast to
                // g_2 is what makes b() reachable. null fails the is checks, so no call is made on
                // it.
                if (other is o0_2 && other is kotlin.jvm.internal.g_2) {
                    val delegate = other.b()
                    // The wrapped function's own equals decides the result, with the other
                    // object's function as the argument.
                    equals = function.equals(delegate)
                } else {
                    equals = false
                }
                return equals
            }
            1 -> {
                val equals: Boolean
                if (other is o0_2 && other is kotlin.jvm.internal.g_2) {
                    val delegate = other.b()
                    equals = function.equals(delegate)
                } else {
                    equals = false
                }
                return equals
            }
            2 -> {
                val equals: Boolean
                if (other is o0_2 && other is kotlin.jvm.internal.g_2) {
                    val delegate = other.b()
                    equals = function.equals(delegate)
                } else {
                    equals = false
                }
                return equals
            }
            3 -> {
                val equals: Boolean
                if (other is o0_2 && other is kotlin.jvm.internal.g_2) {
                    val delegate = other.b()
                    equals = function.equals(delegate)
                } else {
                    equals = false
                }
                return equals
            }
            4 -> {
                val equals: Boolean
                if (other is o0_2 && other is kotlin.jvm.internal.g_2) {
                    val delegate = other.b()
                    equals = function.equals(delegate)
                } else {
                    equals = false
                }
                return equals
            }
            5 -> {
                val equals: Boolean
                if (other is o0_2 && other is kotlin.jvm.internal.g_2) {
                    val delegate = other.b()
                    equals = function.equals(delegate)
                } else {
                    equals = false
                }
                return equals
            }
            6 -> {
                val equals: Boolean
                if (other is o0_2 && other is kotlin.jvm.internal.g_2) {
                    val delegate = other.b()
                    equals = function.equals(delegate)
                } else {
                    equals = false
                }
                return equals
            }
            7 -> {
                val equals: Boolean
                if (other is o0_2 && other is kotlin.jvm.internal.g_2) {
                    val delegate = other.b()
                    equals = function.equals(delegate)
                } else {
                    equals = false
                }
                return equals
            }
            8 -> {
                val equals: Boolean
                if (other is o0_2 && other is kotlin.jvm.internal.g_2) {
                    val delegate = other.b()
                    equals = function.equals(delegate)
                } else {
                    equals = false
                }
                return equals
            }
            9 -> {
                val equals: Boolean
                if (other is o0_2 && other is kotlin.jvm.internal.g_2) {
                    val delegate = other.b()
                    equals = function.equals(delegate)
                } else {
                    equals = false
                }
                return equals
            }
            10 -> {
                val equals: Boolean
                if (other is o0_2 && other is kotlin.jvm.internal.g_2) {
                    val delegate = other.b()
                    equals = function.equals(delegate)
                } else {
                    equals = false
                }
                return equals
            }
            11 -> {
                val equals: Boolean
                if (other is o0_2 && other is kotlin.jvm.internal.g_2) {
                    val delegate = other.b()
                    equals = function.equals(delegate)
                } else {
                    equals = false
                }
                return equals
            }
            12 -> {
                val equals: Boolean
                if (other is o0_2 && other is kotlin.jvm.internal.g_2) {
                    val delegate = other.b()
                    equals = function.equals(delegate)
                } else {
                    equals = false
                }
                return equals
            }
            else -> {
                val equals: Boolean
                if (other is o0_2 && other is kotlin.jvm.internal.g_2) {
                    val delegate = other.b()
                    equals = function.equals(delegate)
                } else {
                    equals = false
                }
                return equals
            }
        }
    }

    /**
     * Hashes by the wrapped function only, which matches equals. Adapters that compare equal
     * through the same function get the same hash whatever their kind, so they stay consistent as
     * set entries or map keys.
     */
    override fun hashCode(): Int {
        when (kind) {
            0 -> return function.hashCode()
            1 -> return function.hashCode()
            2 -> return function.hashCode()
            3 -> return function.hashCode()
            4 -> return function.hashCode()
            5 -> return function.hashCode()
            6 -> return function.hashCode()
            7 -> return function.hashCode()
            8 -> return function.hashCode()
            9 -> return function.hashCode()
            10 -> return function.hashCode()
            11 -> return function.hashCode()
            12 -> return function.hashCode()
            else -> return function.hashCode()
        }
    }
}
