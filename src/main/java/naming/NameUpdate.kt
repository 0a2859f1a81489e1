package naming

/** A new name to apply. */
data class NameUpdate(val name: String)
