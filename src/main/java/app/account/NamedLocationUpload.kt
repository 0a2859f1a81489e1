/*
 * Creates a named location for a user. The label, E6 coordinates, address and radius go into a
 * LocationRequest2, which is wrapped in EventWrapper and POSTed to the user's named-location path.
 * The response is parsed as NetNamedLocation and converted with toSavedLocation. handleApiResult
 * then receives the outcome, with Network as the default error.
 */
package app.account

import api.dto.EventWrapperX as EventWrapper
import api.dto.LocationRequest2
import geo.Coordinates
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.HttpMethod
import locationerror.NamedLocationError
import mapper.toSavedLocation
import net.dalnora.model.net.data.NetNamedLocation
import network.handleApiResult
import outcome.Failure
import outcome.Success
import app.user.UserId

suspend fun NamedLocationUpload(
    label: String,
    coordinates: Coordinates,
    address: String,
    radius: Int,
    apiClient: ApiClient,
    userId: UserId,
) = run {
    // Coordinates are sent as E6 integers, so latitude 52.5 is sent as 52500000.
    val namedLocation = LocationRequest2(
        label,
        coordinates.latitudeE6,
        coordinates.longitudeE6,
        address,
        radius
    )
    val requestBody = EventWrapper(namedLocation)
    // A Throwable from creating the client, posting, or parsing the body becomes Failure(e), so it
    // is never thrown to the caller.
    val result = try {
        val client = apiClient.clientProvider.create()
        val location = client.post {
            method = HttpMethod.Post
            url("user/${userId.id}/named-location")
            setBody(requestBody)
        }.body<NetNamedLocation>()
        Success(location)
    } catch (e: Throwable) {
        Failure(e)
    }
    // Only a success is converted to the saved-location model; a failure keeps its original error
    // for handleApiResult.
    val mapped = when (result) {
        is Success -> Success((result.value as NetNamedLocation).toSavedLocation())
        is Failure -> Failure(result.error)
    }
    handleApiResult(mapped, NamedLocationError.Network)
}
