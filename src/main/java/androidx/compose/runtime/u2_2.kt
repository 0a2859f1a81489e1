package androidx.compose.runtime

/**
 * The program's name for Compose's mutable int state: t_2.z() creates one, callers read and set
 * intValue. A type alias, so that values made by mutableIntStateOf are u2_2 without wrapping.
 * (Java callers use MutableIntState itself.)
 */
typealias u2_2 = MutableIntState
