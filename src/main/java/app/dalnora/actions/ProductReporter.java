/*
 * Serves one target object in two roles: findPlaces forwards a place search to target as a place
 * fetcher, while the report methods treat target as a collection of seen reports. buildRequestBody
 * turns those reports into a JSON array for the products report URL. parseResponse maps the reply
 * back onto one flags object per connection link, so target must still hold the same reports when
 * the reply is parsed.
 */
package app.dalnora.actions;

import android.text.TextUtils;

import app.api.ApiRequest;
import app.http.HttpRequestSpec;
import app.reporting.ProductFlags;
import app.reporting.SeenReport;
import app.uploads.NetworkCallback;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ProductReporter implements ApiRequest, HttpRequestSpec, NetworkCallback,
        repository.PlaceSearchRepository {
    public final int kind;
    /**
     * Cast differently per role, so a target of the wrong type fails with ClassCastException.
     */
    public Object target;

    public ProductReporter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    // Kind 0: the place search of the saved-location map, run by the place query interactor in target.
    @Override
    public final Object findPlaces(String query, geo.Coordinates coordinates, kotlin.coroutines.Continuation<? super api.ApiResult> continuation) {
        return ((app.callbacks2.PlaceFetcher) target).findPlaces(query, coordinates, continuation);
    }

    @Override
    public final String getContentType() {
        return "application/json";
    }

    @Override
    public final Object parseResponse(String response) throws Exception {
        if (TextUtils.isEmpty(response)) {
            throw new Exception("Empty response");
        }
        HashMap flagsByLink = new HashMap();

        SeenReport report;
        // The put in the update clause runs after each read, storing fresh flags per connection
        // link; reports sharing a link leave a single entry.
        for (Iterator iterator = ((Collection) target).iterator(); iterator.hasNext(); flagsByLink.put(report.connectionLink, new ProductFlags(report.connectionLink))) {
            report = (SeenReport) iterator.next();
        }

        JSONObject json = new JSONObject(response);
        JSONArray products = json.optJSONArray("lost_products");
        if (products != null) {
            // A link that was not among the sent reports makes get return null, so the flag write
            // throws NullPointerException; unknown products behave the same way.
            for (int index = 0; index < products.length(); ++index) {
                ((ProductFlags) flagsByLink.get(products.getJSONObject(index).getString("connection_link"))).seenOnce = true;
            }
        }

        products = json.optJSONArray("reset_products");
        if (products != null) {
            for (int index = 0; index < products.length(); ++index) {
                JSONObject product = products.getJSONObject(index);
                product.getString("token");
                // Reset entries must refer to a reported product.
                Objects.requireNonNull(flagsByLink.get(product.getString("connection_link")));
            }
        }

        products = json.optJSONArray("unknown_products");
        if (products != null) {
            for (int index = 0; index < products.length(); ++index) {
                ((ProductFlags) flagsByLink.get(products.getJSONObject(index).getString("connection_link"))).reported = true;
            }
        }

        // Returns the map's live values view in no set order; flags absent from every array keep
        // their initial state.
        return flagsByLink.values();
    }

    @Override
    public final URL buildReportUrl(String baseUrl) throws MalformedURLException {
        return new URL(baseUrl + "/products/report");
    }

    @Override
    public final String buildRequestBody() throws JSONException {
        Collection reports = (Collection) target;
        // Two reports give a two-element array of their toJson objects; null or empty input throws
        // rather than sending an empty array.
        if (reports != null && reports.size() != 0) {
            JSONArray array = new JSONArray();
            Iterator iterator = reports.iterator();

            while (iterator.hasNext()) {
                SeenReport report = (SeenReport) iterator.next();
                array.put(report.toJson());
            }

            return array.toString();
        } else {
            throw new IllegalArgumentException("Product seen reports are null or empty");
        }
    }
}
