package deviceinfo

/**
 * How an item is shared ([DeviceStatus.shared]): not at all, shared with the user by its owner
 * ([SharedFrom]: the detail screen hides the share switch and titles the row for the sharing
 * screen), or shared by the user with others ([SharedTo]: the share switch shows ON).
 */
sealed interface ShareState

data object NotShared : ShareState

data object SharedFrom : ShareState

data object SharedTo : ShareState
