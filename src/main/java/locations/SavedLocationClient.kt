package locations

import app.session.SessionStore
import net.dalnora.domain.savedlocation.SavedLocationId
import outcome.Outcome
import savedlocation.SavedLocationRepository

/**
 * The server side of the saved locations: [delete] removes one saved location of the signed-in
 * user (DispatchHandler.deleteSavedLocation runs it in scope on dispatcher).
 */
interface SavedLocationClient : SavedLocationRepository {
    suspend fun delete(credentials: SessionStore, id: SavedLocationId): Outcome
}
