package androidx.compose.runtime

/** The composition-local map a value holder reads from: the runtime's own CompositionLocalMap. */
typealias q1_2 = CompositionLocalMap
