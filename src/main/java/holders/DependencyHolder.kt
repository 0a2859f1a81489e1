package holders

/**
 * Keeps two or three dependencies together so that one object can be handed on; readers cast
 * each one back to its type (the version migration reads [first] as the Context and [second] as
 * the key-value store).
 */
class DependencyHolder(
    val first: Any?,
    val second: Any?,
    val third: Any? = null,
)
