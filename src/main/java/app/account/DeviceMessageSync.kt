/*
 * Sends a PUT to the user's device message path with an event count of 1 or 0, chosen by enabled,
 * and passes the outcome to handleApiResult with Network as the default error plus two
 * code-specific errors.
 */
package app.account

import deviceerror.DeviceError
import api.dto.EventCount
import dto.EventHolder
import io.ktor.client.call.body
import io.ktor.client.request.put
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.HttpMethod
import message.DeviceMessage
import net.dalnora.domain.device.DeviceId
import network.handleApiResult
import outcome.Failure
import outcome.Success
import app.user.UserId

suspend fun RealDeviceMessageSync(
    enabled: Boolean,
    apiClient: ApiClient,
    userId: UserId,
    deviceId: DeviceId,
    message: DeviceMessage,
) = run {
    // The flag becomes the count: true sends EventCount(1) and false sends EventCount(0).
    val requestBody = EventHolder(EventCount(if (enabled) 1 else 0))
    // A Throwable from creating the client, sending the request or reading the body is caught as
    // Failure(e), so it reaches handleApiResult instead of propagating.
    val result = try {
        val client = apiClient.clientProvider.create()
        client.put {
            method = HttpMethod.Put
            url("user/${userId.id}/device/${deviceId.longId}/message/${message.id}")
            setBody(requestBody)
        }.body<Unit>()
        // The response body is read as Unit, so only completion of the exchange matters.
        Success(Unit)
    } catch (e: Throwable) {
        Failure(e)
    }
    // Server error codes mapped to specific device errors; anything else is a network error.
    handleApiResult(
        result,
        DeviceError.Network,
        44 to DeviceError.Unauthorized,
        52 to DeviceError.DoesNotExist,
    )
}
