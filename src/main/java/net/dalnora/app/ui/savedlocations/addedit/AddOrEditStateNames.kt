package net.dalnora.app.ui.savedlocations.addedit

/** The name step's state ([Name]) under the name the screens and handlers use. */
typealias NameState = Name

/** The map step's state ([Map]) under the name the screens and handlers use. */
typealias MapState = Map
