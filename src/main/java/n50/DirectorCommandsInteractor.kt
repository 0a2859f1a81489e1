package n50

import api.dto.LocationRequest2
import api.dto.NamedLocationParametersSerializer
import app.mapping.toSavedLocation
import app.network3.HttpClientHolder
import app.session.SessionStore
import com.google.gson.Gson
import errors.FailureReason
import geo.Coordinates
import io.ktor.client.request.delete
import io.ktor.client.request.post
import io.ktor.client.request.put
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import io.ktor.http.isSuccess
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import locations.SavedLocationClient
import net.dalnora.domain.savedlocation.SavedLocationId
import net.dalnora.model.db.datasource.RealmDataSource
import net.dalnora.model.net.data.NetNamedLocation
import outcome.Failure
import outcome.Outcome
import outcome.Success
import savedlocation.SavedLocation

/**
 * The signed-in user's saved-location commands (the saved-location screens' director commands): each is sent to the
 * server over the app's HTTP [client] and, once the server took it, applied to the saved-location [store]; the work
 * runs on [dispatcher] within [scope].
 */
class DirectorCommandsInteractor(
    @JvmField val client: HttpClientHolder,
    @JvmField val store: RealmDataSource<*>,
    override val scope: CoroutineScope,
    override val dispatcher: CoroutineDispatcher,
) : SavedLocationClient {

    /** Deletes the saved location [id] on the server (DELETE user/{id}/named-location/{id}), then from the store. */
    override suspend fun delete(credentials: SessionStore, id: SavedLocationId): Outcome =
        try {
            val response = client.getClient().delete("user/${credentials.userId.value}/named-location/${id.longId}")
            if (response.status.isSuccess()) {
                store.removeOnlyFromLocal(id)
                Success(Unit)
            } else {
                Failure(FailureReason.Network)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Failure(FailureReason.Network)
        }

    /**
     * Sends a saved location ({"location": ...}): a POST for a new one ([id] null), whose answer is the stored record,
     * or a PUT of named-location/{id}. The location the server took is written to the store and returned; null when
     * no user is signed in or the server refused it.
     */
    suspend fun save(id: SavedLocationId?, name: String?, coordinates: Coordinates, address: String, radius: Int): SavedLocation? =
        withContext(dispatcher) {
            try {
                val userId = client.sessionProvider.current()?.userId?.value ?: return@withContext null
                val request = LocationRequest2(name, coordinates.latitude, coordinates.longitude, address, radius)
                val body = "{\"location\":" + Json.encodeToString(NamedLocationParametersSerializer, request) + "}"
                val saved = if (id == null) {
                    val answer = client.getClient().post("user/$userId/named-location") { setBody(body) }.bodyAsText()
                    Gson().fromJson(answer, NetNamedLocation::class.java).toSavedLocation()
                } else {
                    client.getClient().put("user/$userId/named-location/${id.longId}") { setBody(body) }
                    SavedLocation(id, name, coordinates, address, radius)
                }
                store.writeObject(saved)
                saved
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                null
            }
        }
}
