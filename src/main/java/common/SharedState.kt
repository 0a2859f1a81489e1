package common

/**
 * A state object that ProviderFactory kind 8 builds anew on each call; no file shows members of
 * it, so it has none.
 */
class SharedState
