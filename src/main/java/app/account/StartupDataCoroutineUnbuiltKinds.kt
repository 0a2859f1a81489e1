// Kinds of StartupDataCoroutine that no file constructs, moved out unchanged so the rest can build; left out of the build.
// loadGeoLocation: no file in the tree calls it (and GeolocationDataSource, app.geo.Country, app.geolocation.ErrorSource exist nowhere).
package app.account

import app.api.toDomainResult
import app.geo.Country
import app.geolocation.ErrorSource
import api.ApiResultFailure
import api.ApiResultSuccess
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod
import net.dalnora.data.net.response.GeolocationFromIpResponse

suspend fun loadGeoLocation(input: GeolocationDataSource): Any? {
    val result = try {
        val httpClient = input.clientProvider.getClient()
        val response = HttpStatement(HttpRequestBuilder().apply {
            url("geoip/country")
            method = HttpMethod.Get
        }, httpClient).execute()
        val responseData = response.call.body<GeolocationFromIpResponse>()
        ApiResultSuccess(responseData)
    } catch (e: Throwable) {
        ApiResultFailure(e)
    }
    // Failures are wrapped again around the same error, so both branches give results of the new
    // value type before conversion.
    return toDomainResult(
        when (result) {
            is ApiResultSuccess -> {
                // Only the code and name of the reported country are kept in the domain value.
                val country = result.value.geolocationFromIp
                ApiResultSuccess(Country(country.countryCode, country.countryName))
            }
            is ApiResultFailure -> ApiResultFailure(result.error)
        },
        ErrorSource.Network
    )
}
