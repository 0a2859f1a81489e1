package net.dalnora.app.ui.savedlocations.addedit

/** The step the add/edit screen of a saved location opens on: the map, or the name. */
enum class EvroTraState {
    MapState,
    NameState,
}
