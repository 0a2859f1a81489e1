/*
 * Pairs a group with an optional data offset; equality compares both.
 */
package app.cache.key

internal data class ObjectLocationKey(
    val group: Int,
    val dataOffset: Int?,
) {
    override fun toString(): String = "ObjectLocation(group=$group, dataOffset=$dataOffset)"
}
