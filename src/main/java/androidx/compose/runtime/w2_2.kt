package androidx.compose.runtime

/**
 * The program's name for Compose's mutable long state: callers read longValue and call
 * setLongValue. A type alias, so values made by mutableLongStateOf are w2_2 without wrapping.
 */
typealias w2_2 = MutableLongState
