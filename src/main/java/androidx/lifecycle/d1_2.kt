package androidx.lifecycle

/**
 * A value that ProviderFactory kind 4 builds anew on each call; no file shows members of it, so
 * it has none.
 */
class d1_2
