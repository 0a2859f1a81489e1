package app.map

/**
 * Something that can be shown on the map at its last known [location], if it has one.
 */
interface Locatable {
    val location: MapConfigRequest?
}
