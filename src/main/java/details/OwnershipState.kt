package details

/**
 * How the user relates to a device: it is theirs ([Owns]), another user shares it with them
 * ([SharedWithMe]), or nobody owns or shares it ([Unowned]).
 */
sealed interface OwnershipState

data object Owns : OwnershipState

data object SharedWithMe : OwnershipState

data object Unowned : OwnershipState
