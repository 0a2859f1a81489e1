/*
 * Pairs an entity id with an untyped network object, exposing the id through EntityIdentifiable.
 */
package app.data.remote

data class ChildUpdate(
    override val id: Long,
    val netObject: Any?,
) : EntityIdentifiable
