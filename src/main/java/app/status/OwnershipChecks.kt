package app.status

import details.OwnershipState
import details.SharedWithMe

/**
 * True unless the device is only shared with the user: an owned device and a device nobody
 * shares (the user's own) both pass; callers drop shared-with-me devices with it.
 */
fun OwnershipState.isNotFailure(): Boolean = this != SharedWithMe
