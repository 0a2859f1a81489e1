package androidx.compose.runtime

/**
 * The program's name for a read-only Compose state holder: its callers only read value, so it is
 * the runtime's own State.
 */
typealias h3_2<T> = State<T>
