package androidx.compose.foundation.lazy.layout


// Undoes the registration selected by a, using b as the owner and c as the registered object.
class e1_2(
    val a: Int,
    val b: Any?,
    val c: Any?,
) : androidx.compose.runtime.i0_2 {

    override fun b() {
        when (a) {
            9 -> {
                val state = b as androidx.compose.runtime.a1_2
                val value = state.value as c2.m_2?
                if (value != null) {
                    val interaction = c2.l(value)
                    val source = c as c2.k?
                    if (source != null) {
                        source.tryEmit(interaction)
                    }
                    state.value = null
                }
            }

            else -> throw NoWhenBranchMatchedException()
        }
    }
}
