package app.screens

/**
 * The state a screen's view model shows; ErrorState is the one for content that could not be
 * loaded or saved. It declares no members.
 */
interface LocatedDeviceInfo
