package app.mapping

import geo.Coordinates
import net.dalnora.model.net.data.NetNamedLocation
import net.dalnora.domain.savedlocation.SavedLocationId
import savedlocation.SavedLocation

/** The saved location a server record describes: its id, name, point, address and radius. */
fun NetNamedLocation.toSavedLocation(): SavedLocation =
    SavedLocation(
        id = SavedLocationId(id),
        name = name,
        coordinates = Coordinates(lat, lng),
        address = address,
        radius = radius,
    )
