package androidx.compose.runtime

import app.ui.func.BinaryFunction

/**
 * Runs a resumed-context effect again when its restart scope is invalidated: kind 1 is the one of
 * app.livedata.ComposeHelpers, kind 2 the one of helpers.ComposeHelpers; [block] is its callback.
 */
class k3_2(private val changed: Int, private val kind: Int, private val block: Any?) : BinaryFunction<Any?, Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Any?, changedFlags: Any?): Any? {
        val c = composer as s
        val flags = t_2.M(changed or 1)
        when (kind) {
            2 -> helpers.ComposeHelpers.ResumedContextEffect(block as Function1<*, *>, c, flags)
        }
        return Unit
    }
}
