/*
 * Exposes a fixed list of coroutine exception handlers, holding exactly one
 * AndroidExceptionPreHandler, built by copying an array-backed list's iterator into a new list.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.sync

import java.util.Arrays
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.android.AndroidExceptionPreHandler
import java.util.ServiceConfigurationError

public abstract class ServiceRegistry {
    public companion object {
        // Provider instances, resolved once when the class is loaded.
        @JvmField
        public val providers: List<CoroutineExceptionHandler> = run {
            val iterator = try {
                Arrays.asList<CoroutineExceptionHandler>(AndroidExceptionPreHandler()).iterator()
            } catch (e: Throwable) {
                // A failure while constructing the handler surfaces as ServiceConfigurationError,
                // keeping the original cause and its message.
                throw ServiceConfigurationError(e.message, e)
            }
            iterator.asSequence().toList()
        }
    }
}
