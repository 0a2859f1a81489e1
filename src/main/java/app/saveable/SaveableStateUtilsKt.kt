/*
 * Wraps the Compose saveable-state registry in remember helpers keyed by the composite key hash.
 * Every helper ends in rememberSaveableCore, which restores a saved value through a Saver on first
 * composition or falls back to init. It then hands the current value to SaveableHolder after each
 * applied composition. The wrappers differ only in the Saver they pass: identity for plain values,
 * a MutableState adapter, or the caller's own.
 */
package app.saveable

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.currentCompositeKeyHash
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.LocalSaveableStateRegistry
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.SaverScope

/**
 * Identity saver, so values reach the registry unchanged and must already be storable there.
 */
val defaultSaver: Saver<Any?, Any> =
    createSaver(
        save = { it },
        restore = { it },
    )

fun cannotSaveMessage(value: Any?): String =
    "$value cannot be saved using the current SaveableStateRegistry." +
        " The default implementation only supports types which can be stored inside the Bundle." +
        " Please consider implementing a custom Saver for this class and pass it" +
        " to rememberSaveable()."

fun <T, S : Any> createSaver(
    save: SaverScope.(value: T) -> S?,
    restore: (value: S) -> T?,
): Saver<T, S> =
    object : Saver<T, S> {
        override fun SaverScope.save(value: T): S? = save.invoke(this, value)

        override fun restore(value: S): T? = restore.invoke(value)
    }

@Composable
fun <T> rememberSaveableWithSaverArray(
    vararg inputs: Any?,
    stateSaver: Saver<T, out Any>,
    init: () -> MutableState<T>,
): MutableState<T> {
    @Suppress("UNCHECKED_CAST")
    stateSaver as Saver<T, Any>
    // Saves the state's inner value and wraps a restored one in a fresh mutableStateOf.
    val saver =
        createSaver<MutableState<T>, Any>(
            save = { state -> with(stateSaver) { save(state.value) } },
            restore = { value ->
                @Suppress("UNCHECKED_CAST")
                mutableStateOf(stateSaver.restore(value) as T)
            },
        )
    return rememberSaveableCore(
        *inputs,
        saver = saver,
        init = init,
    )
}

@Composable
fun <T : Any> rememberSaveableValues(
    vararg inputs: Any?,
    init: () -> T,
): T {
    @Suppress("UNCHECKED_CAST")
    return rememberSaveableCore(
        *inputs,
        saver = defaultSaver as Saver<T, Any>,
        init = init,
    )
}

@Composable
fun <T : Any> rememberSaveableWithSaver(
    vararg inputs: Any?,
    saver: Saver<T, out Any>,
    init: () -> T,
): T =
    rememberSaveableCore(
        *inputs,
        saver = saver,
        init = init,
    )

@Composable
fun <T : Any> rememberSaveableCore(
    vararg inputs: Any?,
    saver: Saver<T, out Any>,
    init: () -> T,
): T {
    // Base-36 text of the position hash, so the same call site at the same place in the tree finds
    // its earlier entry after restore.
    val obscuredKey = currentCompositeKeyHash.toString(36)
    @Suppress("UNCHECKED_CAST")
    saver as Saver<T, Any>
    val registry = LocalSaveableStateRegistry.current
    val holder =
        remember {
            // A missing registry, no stored entry, or a null from restore all fall through to
            // init().
            val restored = registry?.consumeRestored(obscuredKey)?.let { saver.restore(it) }
            val initialValue = restored ?: init()
            SaveableHolder(saver, registry, obscuredKey, initialValue, inputs)
        }
    // The stored value is reused only while the inputs stay the same.
    val value = (if (inputs.contentEquals(holder.inputs)) holder.value else null) ?: init()
    // The holder is updated only once composition is applied, so an abandoned composition never
    // changes what is saved.
    SideEffect {
        holder.update(saver, registry, obscuredKey, value, inputs)
    }
    return value
}

@Composable
fun rememberSaveableStateHolder(): SaveableStateHolderImpl {
    val holder =
        rememberSaveableWithSaver(
            saver = SaveableStateHolderImpl.stateSaver,
        ) { SaveableStateHolderImpl() }
    // Reassigned on each composition so the holder uses the registry provided at the latest one.
    holder.registry = LocalSaveableStateRegistry.current
    return holder
}
