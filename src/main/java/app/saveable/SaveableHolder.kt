package app.saveable

import androidx.compose.runtime.RememberObserver
import androidx.compose.runtime.saveable.SaveableStateRegistry
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.SaverScope

/**
 * The remembered holder behind rememberSaveableCore: it keeps the current [value] with the
 * [inputs] it was made for and registers a provider under [key] in [registry], so the registry
 * saves the value through [saver] when the state is saved. The registration lasts while the holder
 * is remembered.
 */
class SaveableHolder<T>(
    private var saver: Saver<T, Any>,
    private var registry: SaveableStateRegistry?,
    private var key: String,
    var value: T,
    var inputs: Array<out Any?>,
) : SaverScope, RememberObserver {

    private var entry: SaveableStateRegistry.Entry? = null

    /** Saves the current value; the registry calls it when the state is saved. */
    private val valueProvider: () -> Any? = {
        with(saver) { save(requireNotNull(value) { "Value should be initialized" }) }
    }

    /** Records a committed value; a new registry or key moves the registration there. */
    fun update(
        saver: Saver<T, Any>,
        registry: SaveableStateRegistry?,
        key: String,
        value: T,
        inputs: Array<out Any?>,
    ) {
        var entryIsOutdated = false
        if (this.registry !== registry) {
            this.registry = registry
            entryIsOutdated = true
        }
        if (this.key != key) {
            this.key = key
            entryIsOutdated = true
        }
        this.saver = saver
        this.value = value
        this.inputs = inputs
        if (entry != null && entryIsOutdated) {
            entry?.unregister()
            entry = null
            register()
        }
    }

    private fun register() {
        val registry = registry
        require(entry == null) { "entry($entry) is not null" }
        if (registry != null) {
            // The registry rejects providers whose value it cannot store.
            val current = valueProvider()
            if (current == null || registry.canBeSaved(current)) {
                entry = registry.registerProvider(key, valueProvider)
            } else {
                throw IllegalArgumentException(cannotSaveMessage(current))
            }
        }
    }

    override fun canBeSaved(value: Any): Boolean {
        val registry = registry
        return registry == null || registry.canBeSaved(value)
    }

    override fun onRemembered() {
        register()
    }

    override fun onForgotten() {
        entry?.unregister()
    }

    override fun onAbandoned() {
        entry?.unregister()
    }
}
