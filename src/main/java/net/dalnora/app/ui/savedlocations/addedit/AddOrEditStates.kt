package net.dalnora.app.ui.savedlocations.addedit

/**
 * A save, rename or move of the saved location is running: the name screen shows its full-screen
 * loader until the next state (SavedLocationStateObserver).
 */
object DalnoraModel : AddOrEditEvent()

/**
 * An existing saved location was updated (renamed or moved): the screen closes, as it does after
 * SavedLocationCreated.
 */
object AuthState : AddOrEditEvent()
