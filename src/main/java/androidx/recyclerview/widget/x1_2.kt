package androidx.recyclerview.widget

/**
 * The list's state as the program's item decorations see it.
 */
class x1_2(@JvmField val state: RecyclerView.State) {
    /** Position of the last item (item count minus one); -1 while the list is empty. */
    fun b(): Int = state.itemCount - 1
}
