package app.location.update

import app.map.MapConfigRequest

/**
 * Receives every new location fix of the phone together with how it was obtained.
 * LocationUpdateHandler implements it; the location flow hands each fix to it.
 */
interface LocationUpdater {
    suspend fun handleLocation(mapConfig: MapConfigRequest, locationSource: LocationSource)
}
