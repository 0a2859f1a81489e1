package androidx.compose.runtime

/**
 * Source of a composition-local's value: [a] gives the value as seen from the given local map
 * (static holders ignore the map, computed ones read other locals from it).
 */
interface l3_2 {
    fun a(context: q1_2): Any?
}
