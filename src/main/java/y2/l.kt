package y2

import androidx.compose.runtime.s
import androidx.compose.runtime.t_2
import app.compat2.s1_2

/**
 * The program's shared composer steps, taken out of many composables: a string read in its own
 * replace group, the end of an exhaustive when with no matching branch, and the hash update of a
 * layout node followed by its one-time init.
 */
object l {
    /** Reads string resource [id] inside a replace group keyed on [key]; [isNode] closes the group. */
    @JvmStatic
    fun b(composer: s, key: Int, id: Int, reader: s, isNode: Boolean): String {
        composer.Y(key)
        val text = s1_2.H(id, reader)
        reader.p(isNode)
        return text
    }

    /** Opens and closes the replace group [key] and gives the exception a when with no branch throws. */
    @JvmStatic
    fun c(key: Int, composer: s, isNode: Boolean): NoWhenBranchMatchedException {
        composer.Y(key)
        composer.p(isNode)
        return NoWhenBranchMatchedException()
    }

    /** Sets the compound key [hash] on the current node with [setHash], then runs [init] when it is inserted. */
    @JvmStatic
    fun d(hash: Int, composer: s, setHash: Any?, nodeComposer: s, init: Any?) {
        t_2.v(composer, hash, setHash)
        t_2.E(nodeComposer, init)
    }
}
