/*
 * Forwards each observed value to the wrapped callback and exposes that callback through b().
 * Equality and hashing therefore depend only on the callback, so two wrappers around the same
 * callback compare equal.
 */
package app.devicesettings

import androidx.lifecycle.o0_2
import kotlin.jvm.internal.g_2

// Adapts a callback function to a LiveData observer.
class ForwardingObserver(
    val index: Int,
    val function: dn.c_2) : o0_2, g_2, androidx.lifecycle.Observer<Any?>
{
    override fun a(value: Any?) {
        this.function.h(value)
    }

    override fun onChanged(value: Any?) = a(value)

    override fun b(): om.e_2 {
        return this.function
    }

    override fun equals(other: Any?): Boolean {
        return other is o0_2 && other is g_2 && this.function == other.b()
    }

    override fun hashCode(): Int {
        return this.function.hashCode()
    }
}
