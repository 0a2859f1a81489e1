package net.dalnora.app.ui.savedlocations.addedit

import errors.ExitReason

/**
 * A FAILED_NETWORK reason shows the network message; any other reason shows the offline one.
 */
data class SearchPlaceError(
    val reason: ExitReason
) : AddOrEditStateBase()
