package app.saveable

import androidx.compose.runtime.saveable.SaveableStateRegistry
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.SaverScope

/**
 * Holds a remembered value that is kept across state saving: [value] is the current value and
 * [converter] the saver that turns it into its saved form. The holder itself is the scope the
 * saver runs in, so a value can be saved only when [registry] accepts it (any value when there is
 * no registry).
 */
class AnimationScope(
    var converter: Saver<Any?, Any>,
    var registry: SaveableStateRegistry?,
    var value: Any?,
) : SaverScope {
    override fun canBeSaved(value: Any): Boolean = registry?.canBeSaved(value) ?: true
}
