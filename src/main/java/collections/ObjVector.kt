package collections

/**
 * A growable vector over an array: content holds the elements in its first size slots, and add
 * doubles the array when it is full.
 */
class ObjVector<T>(content: Array<T?>, size: Int) {
    var content: Array<T?> = content
        private set

    var size: Int = size
        private set

    fun add(element: T): Boolean {
        if (size == content.size) {
            content = content.copyOf(maxOf(size * 2, 16))
        }
        content[size] = element
        size++
        return true
    }

    /** Empties the vector, dropping the references it held. */
    fun clear() {
        for (i in 0 until size) {
            content[i] = null
        }
        size = 0
    }
}
