package app.dalnora.entity

/**
 * Why a tracker can no longer be used from this phone; a config holds none while it is usable.
 */
enum class DalnoraUnusableState {
    /** The tracker was removed from the finder network, so it is no longer provisioned. */
    RemovedFromFindHub,

    /** The tracker was taken over by a new Android phone. */
    SwitchedToNewPhone,

    /** The tracker moved over from an iOS phone. */
    SwitchedFromIOS,
}
