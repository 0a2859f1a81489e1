package ownership

import details.OwnershipState
import details.Owns

/**
 * True when the device with this state belongs to the user; a device shared with them does not.
 */
fun isOwner(state: OwnershipState): Boolean = state == Owns
