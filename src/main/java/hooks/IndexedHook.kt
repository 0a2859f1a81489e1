package hooks

/**
 * One of the program's merged hook objects; [kind] selects it. The application builds kind 0
 * during start-up, after the storage-write-failed reporter, and uses no member of it.
 */
class IndexedHook(val kind: Int)
