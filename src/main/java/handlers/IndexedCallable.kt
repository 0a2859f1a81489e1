package handlers

/**
 * One of the program's merged handler objects; [kind] selects it. The application builds kinds
 * 29 and 22 during start-up, next to the jobs it launches, and uses no member of them.
 */
class IndexedCallable(val kind: Int)
