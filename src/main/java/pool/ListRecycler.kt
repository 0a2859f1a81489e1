package pool

/**
 * Empties a pooled list before it is handed out again.
 */
interface ListRecycler {
    fun clearList(list: Any)
}
