package status

/**
 * Why a dalnora can't be used from this phone any more, which picks the guide that helps the
 * user resolve it. Stored in parcels by name, so the names must not change.
 */
enum class ChipoloUnusableState {
    /** Removed from the account on another phone or from the find hub. */
    Removed,

    /** Found paired to another account or phone. */
    Found,

    /** Last used from an iOS phone and now seen from this Android phone. */
    SwitchedFromIOS,
}
