package app.sync

/**
 * The owner a CacheMutex is locked for, so that only its holder unlocks it.
 */
interface MutexToken
