package androidx.compose.runtime

/**
 * Holder of the empty slot marker: s.M() returns [a] for a remembered slot that holds nothing yet,
 * and callers compare against it to decide whether to compute and store a value.
 */
object n_2 {
    @JvmField
    val a: h_2 = h_2()
}
