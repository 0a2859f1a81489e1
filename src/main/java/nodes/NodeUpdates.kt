package nodes

import androidx.compose.runtime.s
import androidx.compose.runtime.t_2

/** The node updates of a layout node that is being emitted. */
object NodeUpdates {
    /** Sets the compound key hash with setHash (when new or changed), then runs init once on a new node. */
    @JvmStatic
    fun setHash(hash: Int, composer: s, setHash: Any?, initComposer: s, init: Any?) {
        t_2.v(composer, hash, setHash)
        t_2.E(initComposer, init)
    }

    /** The same as setHash, under the name other layouts call it by. */
    @JvmStatic
    fun applyKeyHash(hash: Int, composer: s, setHash: Any?, initComposer: s, init: Any?) =
        setHash(hash, composer, setHash, initComposer, init)
}
