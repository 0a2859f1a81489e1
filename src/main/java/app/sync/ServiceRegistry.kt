package app.sync

import java.util.Arrays
import java.util.ServiceConfigurationError

public abstract class ServiceRegistry {
    public companion object {
        // Provider instances, resolved once when the class is loaded.
        @JvmField
        public val providers: List<dl.c_2> = run {
            val iterator = try {
                Arrays.asList(dl.c_2()).iterator()
            } catch (e: Throwable) {
                // Any failure creating the instance surfaces as ServiceConfigurationError, keeping
                // its message and cause.
                throw ServiceConfigurationError(e.message, e)
            }
            iterator.asSequence().toList()
        }
    }
}
