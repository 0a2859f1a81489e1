package app.saveable

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.ReusableContent
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.LocalSaveableStateRegistry
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.compose.runtime.saveable.SaveableStateRegistry
import androidx.compose.runtime.saveable.Saver

/**
 * Keeps the saved state of keyed content (such as back-stack entries) while the content leaves the
 * composition, and hands it back when content with the same key comes back. The states of all
 * keys are themselves saved into the parent [registry] through [stateSaver].
 */
class SaveableStateHolderImpl(
    private val savedStates: MutableMap<Any, Map<String, List<Any?>>> = mutableMapOf(),
) : SaveableStateHolder {

    private val registryHolders = mutableMapOf<Any, RegistryHolder>()

    /** The parent registry; rememberSaveableStateHolder sets it on every composition. */
    var registry: SaveableStateRegistry? = null

    @Composable
    override fun SaveableStateProvider(key: Any, content: @Composable () -> Unit) {
        ReusableContent(key) {
            val registryHolder = remember {
                require(registry?.canBeSaved(key) ?: true) {
                    "Type of the key $key is not supported. On Android you can only use types " +
                        "which can be stored inside the Bundle."
                }
                RegistryHolder(key)
            }
            CompositionLocalProvider(
                LocalSaveableStateRegistry provides registryHolder.registry,
                content = content,
            )
            DisposableEffect(Unit) {
                require(key !in registryHolders) { "Key $key was used multiple times " }
                savedStates -= key
                registryHolders[key] = registryHolder
                onDispose {
                    // The state of content that leaves is kept under its key.
                    registryHolder.saveTo(savedStates)
                    registryHolders -= key
                }
            }
        }
    }

    /** Every key's state: the kept states plus those of the content composed now. */
    private fun saveAll(): MutableMap<Any, Map<String, List<Any?>>>? {
        val map = savedStates.toMutableMap()
        registryHolders.values.forEach { it.saveTo(map) }
        return map.ifEmpty { null }
    }

    override fun removeState(key: Any) {
        val registryHolder = registryHolders[key]
        if (registryHolder != null) {
            registryHolder.shouldSave = false
        } else {
            savedStates -= key
        }
    }

    /** The registry of one key's content, started from that key's saved state. */
    inner class RegistryHolder(val key: Any) {
        var shouldSave = true
        val registry: SaveableStateRegistry =
            androidx.compose.runtime.saveable.SaveableStateRegistry(savedStates[key]) {
                val parentRegistry = this@SaveableStateHolderImpl.registry
                parentRegistry?.canBeSaved(it) ?: true
            }

        fun saveTo(map: MutableMap<Any, Map<String, List<Any?>>>) {
            if (shouldSave) {
                val savedData = registry.performSave()
                if (savedData.isEmpty()) {
                    map -= key
                } else {
                    map[key] = savedData
                }
            }
        }
    }

    companion object {
        val stateSaver: Saver<SaveableStateHolderImpl, *> =
            createSaver<SaveableStateHolderImpl, Map<Any, Map<String, List<Any?>>>>(
                save = { it.saveAll() },
                restore = { SaveableStateHolderImpl(it.toMutableMap()) },
            )
    }
}
