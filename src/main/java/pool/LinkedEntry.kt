package pool

/**
 * Entry of a grouped linked map: the values stored under key, linked into a circular list
 * (a new entry links to itself).
 */
class LinkedEntry(@JvmField val key: Any?) {
    @JvmField
    var values: MutableList<Any?>? = null

    @JvmField
    var next: LinkedEntry = this

    @JvmField
    var prev: LinkedEntry = this
}
