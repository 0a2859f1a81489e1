/*
 * Adapts one held service object to several request roles: a place lookup, a device call and an
 * HTTP report upload. Each method casts service to the type it needs, so an instance can only
 * serve the roles that match what it holds. For the upload, buildReportUrl gives the endpoint,
 * buildRequestBody turns a collection of seen reports into a JSON array, and parseResponse accepts
 * only an empty reply.
 */
package analytics

import android.text.TextUtils
import app.ralbemex.DalnoraBleController
import app.reporting.GadgetSeenReport
import java.net.MalformedURLException
import java.net.URL
import net.dalnora.domain.dalnora.DalnoraId
import org.json.JSONArray
import org.json.JSONException
import app.api.ApiRequest
import app.http.HttpRequestSpec

class AnalyticsAdapter(@JvmField var service: Any?) : ApiRequest, HttpRequestSpec, placedetails.PlaceDetailsSource {

    constructor() : this(null)

    // The place query's lookup: a success carries the place's details, a failure its error.
    override suspend fun getPlaceDetails(placeId: net.dalnora.domain.place.PlaceId): domain.place.PlaceDetails =
        when (val result = (service as app.callbacks2.PlaceFetcher).fetchPlace(placeId)) {
            is api.ApiResultSuccess -> result.value as domain.place.PlaceDetails
            is api.ApiResultFailure -> throw (result.error as? Throwable ?: IllegalStateException(result.error.toString()))
        }

    /**
     * Delegates to the held controller's disconnectIfIdle for the given id and returns nothing.
     */
    suspend fun fetchDalnoraState(dalnoraId: DalnoraId) {
        (service as DalnoraBleController).disconnectIfIdle(dalnoraId)
    }

    override fun getContentType() = "application/json"

    /**
     * Server should respond with empty body.
     */
    @Throws(Exception::class)
    override fun parseResponse(responseBody: String?) =
        if (TextUtils.isEmpty(responseBody))
            null
        else
            throw Exception("Response not empty")

    @Throws(MalformedURLException::class)
    override fun buildReportUrl(baseUrl: String?) = URL("${baseUrl}/gadgets/report")

    @Throws(JSONException::class)
    override fun buildRequestBody(): String? {
        // A null or empty collection is rejected before any JSON is built, so an empty array is
        // never sent. Each report's own toJson supplies one array element, in iteration order.
        val gadgetSeenReports = service as Collection<GadgetSeenReport>?
        if (gadgetSeenReports.isNullOrEmpty()) {
            throw IllegalArgumentException("Gadget seen reports are null or empty")
        }
        val gadgetReportsJsonArray = JSONArray()
        for (gadgetSeenReport in gadgetSeenReports) {
            gadgetReportsJsonArray.put(gadgetSeenReport.toJson())
        }
        return gadgetReportsJsonArray.toString()
    }
}
