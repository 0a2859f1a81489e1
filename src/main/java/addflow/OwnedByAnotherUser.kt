package addflow

/**
 * Add-tracker flow step: the tracker already belongs to another user. The flag is false for
 * protocol generation 4 trackers and true for all others.
 */
data class OwnedByAnotherUser(val flag: Boolean)
