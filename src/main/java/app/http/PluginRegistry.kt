/*
 * Keeps per-key callback tables for plugins. Each register call appends the given callback to that
 * key's chain. The first registration of a key also stores a dispatcher built from the plugin.
 */
package app.http

import app.callbacks2.CallbackDispatcher
import app.collections.PlatformDefaults
import app.collections.PluginKey
import app.lazy.UnitValue
import app.plugin.LifecycleActivity
import app.ui.func.UnaryFunction

class PluginRegistry {
    var frozen: Boolean = false

    val plugins: LinkedHashMap<PluginKey, UnaryFunction<Any?, Any?>> = linkedMapOf()

    val chains: LinkedHashMap<PluginKey, UnaryFunction<Any?, Any?>> = linkedMapOf()

    val pending: LinkedHashMap<Any?, Any?> = linkedMapOf()

    var sink: UnaryFunction<Any?, Any?> =
        UnaryFunction<Any?, Any?> { UnitValue.unit }

    var active: Boolean = true

    var enabled: Boolean = true

    init {
        // the value is read but not used
        val mode = PlatformDefaults.mode
    }

    fun register(plugin: LifecycleActivity, c: UnaryFunction<Any?, Any?>) {
        val key = plugin.getKey()
        val existing = chains[key]
        // Putting the old chain in the first slot with mode 0 runs callbacks in registration
        // order. On a key's first registration, existing is null and that slot is skipped.
        chains.put(plugin.getKey(),
            ChainedConsumer(existing, c, mode = 0)
        )
        // Later registrations for the same key keep the first dispatcher.
        if (!plugins.containsKey(plugin.getKey())) {
            plugins.put(
                plugin.getKey(),
                CallbackDispatcher(plugin, 20)
            )
        }
    }
}
