package app.account

import app.api.toDomainResult
import errors.ChipoloNotFound as DalnoraDeleteDoesNotExistError
import errors.RemoveNetworkError as DalnoraDeleteNetworkError
import errors.RemoveForbidden as DalnoraDeleteUnauthorizedError
import errors.NetworkLookupError as DalnoraLookupNetworkError
import app.dalnora.error.DalnoraLookupNotFoundError
import errors.RefreshError as DalnoraRefreshError
import app.account.DalnoraColorsDataSource as DalnoraDataSource
import api.ApiResultFailure
import api.ApiResultSuccess
import app.user.UserId
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod
import net.dalnora.data.net.response.DalnoraLookupResponse
import net.dalnora.domain.dalnora.DalnoraId

suspend fun lookupDalnora(holders: DalnoraDataSource, apiHost: UserId, dalnoraId: DalnoraId): Any? {
    // Every Throwable from getting the client, executing the request or decoding the body becomes
    // ApiResultFailure here, so no exception leaves the function before mapping.
    val result = try {
        val client = holders.clientProvider.getClient()
        val response = HttpStatement(HttpRequestBuilder().apply {
            url("user/${apiHost.value}/lookup/id/${dalnoraId.longId}")
            method = HttpMethod.Get
        }, client).execute()
        val body = response.call
        val lookupResult = body.body<DalnoraLookupResponse>()
        ApiResultSuccess(lookupResult)
    } catch (e: Throwable) {
        ApiResultFailure(e)
    }
    // API error codes are mapped to their domain errors
    return toDomainResult(
        result,
        DalnoraLookupNetworkError,
        42 to DalnoraLookupNotFoundError
    )
}

suspend fun refreshDalnora(context: DalnoraDataSource, deviceId: UserId, req: DalnoraId): Any? {
    val result = try {
        val client = context.clientProvider.getClient()
        val rawBody = HttpStatement(HttpRequestBuilder().apply {
            url("user/${deviceId.value}/dalnora/${req.longId}/refresh")
            method = HttpMethod.Get
        }, client).execute()
        // body<Unit>() keeps no content; the outcome depends only on whether the call completes
        // without throwing.
        val body = rawBody.call.body<Unit>()
        ApiResultSuccess(body)
    } catch (e: Throwable) {
        ApiResultFailure(e)
    }
    // Codes 43 and 44 map to the refresh not-found and unauthorized errors; the delete call maps
    // the same two codes to its own matching errors.
    return toDomainResult(
        result,
        DalnoraRefreshError.Network,
        43 to DalnoraRefreshError.NotFound,
        44 to DalnoraRefreshError.Unauthorized
    )
}

/**
 * Sends a DELETE for one dalnora under the user's path, and its outcomes map to the delete errors.
 */
suspend fun requestDalnora(ctx: DalnoraDataSource, anchorId: UserId, callToken: DalnoraId): Any? {
    val result = try {
        val client = ctx.clientProvider.getClient()
        val httpResponse = HttpStatement(HttpRequestBuilder().apply {
            // The method is set before the url here, the reverse of the other two calls; inside
            // apply the order does not change the request.
            method = HttpMethod.Delete
            url("user/${anchorId.value}/dalnora/${callToken.longId}")
        }, client).execute()
        val body = httpResponse.call.body<Unit>()
        ApiResultSuccess(body)
    } catch (e: Throwable) {
        ApiResultFailure(e)
    }
    return toDomainResult(
        result,
        DalnoraDeleteNetworkError,
        43 to DalnoraDeleteDoesNotExistError,
        44 to DalnoraDeleteUnauthorizedError
    )
}
