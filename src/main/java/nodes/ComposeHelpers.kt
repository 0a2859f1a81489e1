package nodes

import androidx.compose.runtime.s

/** Helpers for updating the layout node being emitted. */
object ComposeHelpers {
    /**
     * Remembers [rememberedHash] in the current slot and passes [hash] to [setter] on the current
     * node. Callers run this only when inserting or when the remembered hash changed.
     */
    @JvmStatic
    fun updateKeyHash(rememberedHash: Int, composer: s, hash: Int, setter: Any?) {
        composer.j0(rememberedHash)
        @Suppress("UNCHECKED_CAST")
        val apply = setter as (Any?, Any?) -> Unit
        composer.composer.apply<Any?, Any?>(hash) { apply(this, it) }
    }
}
