package device

/**
 * Why a tracker can no longer be used from this phone: it was removed from the finder network,
 * the account moved to a new Android phone, or it moved over from iOS.
 */
enum class UnusableState {
    REMOVED,
    SWITCHED_TO_NEW,
    SWITCHED_FROM_IOS,
}
