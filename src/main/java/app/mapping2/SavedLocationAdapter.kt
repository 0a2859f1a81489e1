/*
 * Wraps the toSavedLocation conversion as a function object from network named locations to saved
 * locations, with one shared companion instance.
 */
package app.mapping2

import app.mapping.toSavedLocation
import net.dalnora.model.net.data.NetNamedLocation
import savedlocation.SavedLocation

class SavedLocationAdapter : (NetNamedLocation) -> SavedLocation {

    override fun invoke(p0: NetNamedLocation): SavedLocation = p0.toSavedLocation()

    companion object {
        val instance = SavedLocationAdapter()
    }
}
