/*
 * Contract for identifiers that expose a single Long value.
 */
package app.id

interface GenericId {
    val longId: Long
}
