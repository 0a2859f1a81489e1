// Kinds of k3_2 that no file constructs, moved out unchanged so the rest can build; left out of the build.
// Moved unchanged from androidx/compose/runtime/k3_2.kt (session 5, W1): `when (kind)` branch 1 of invoke(). Kind 1 is
// constructed only by app.livedata.ComposeHelpers.ResumedContextEffect (its restart lambda), which K7 moved to
// app/livedata/ComposeHelpersUnbuiltKinds.kt because no live code calls it.
package androidx.compose.runtime

@Suppress("UNCHECKED_CAST")
private fun k3_2UnbuiltKinds(kind: Int, block: Any?, c: s, flags: Int) {
    when (kind) {
            1 -> app.livedata.ComposeHelpers.ResumedContextEffect(block as (Any?) -> Unit, c, flags)
    }
}
