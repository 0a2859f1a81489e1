/*
 * Fetches the colors list with one GET to the colors path and decodes it as
 * GetDalnoraColorsResponse, wrapping success or any Throwable in an ApiResult the way the dalnora
 * calls do.
 */
package app.account

import app.api.toDomainResult
import app.colors.RequestSource
import api.ApiResultFailure
import api.ApiResultSuccess
import com.bumptech.glide.d_2
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod
import net.dalnora.data.net.response.GetDalnoraColorsResponse

suspend fun loadDalnoraColors(input: DalnoraColorsDataSource): Any? {
    val result = try {
        val httpClient = input.clientProvider.getClient()
        val response = HttpStatement(HttpRequestBuilder().apply {
            url("colors")
            method = HttpMethod.Get
        }, httpClient).execute()
        val responseBody = response.call
        val responseData = responseBody.body<GetDalnoraColorsResponse>()
        ApiResultSuccess(responseData)
    } catch (e: Throwable) {
        ApiResultFailure(e)
    }
    // The wrapped result first goes through d_2.D with DispatchLambda(18), and only
    // RequestSource.Network is passed, with no code-to-error pairs.
    return toDomainResult(
        d_2.D(result, app.compose.ui.DispatchLambda(18)),
        RequestSource.Network
    )
}
