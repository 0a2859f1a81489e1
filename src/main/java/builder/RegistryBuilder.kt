package builder

import kotlin.reflect.KClass

/**
 * Collects an entry for each registered type; [build] returns the registry of those entries, in
 * registration order. [kind] is kept as given (ProviderFactory builds kind 0).
 */
class RegistryBuilder(@JvmField val kind: Int) {
    private val entries = LinkedHashMap<KClass<*>, Any?>()

    /** Registers [entry] for [type]; a later registration of the same type replaces it. */
    fun register(type: KClass<*>, entry: Any?) {
        entries[type] = entry
    }

    /** The registered entries by type; later registrations do not change it. */
    fun build(): Map<KClass<*>, Any?> = LinkedHashMap(entries)
}
