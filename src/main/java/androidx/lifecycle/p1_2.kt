package androidx.lifecycle

/**
 * The program's name for the lifecycle library's ViewModelStoreOwner (view models are created
 * for it and kept in its store). A type alias, so any owner is a p1_2 without wrapping. (Java
 * callers use ViewModelStoreOwner.)
 */
typealias p1_2 = ViewModelStoreOwner
