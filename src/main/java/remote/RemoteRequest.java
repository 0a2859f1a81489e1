package remote;

import android.text.TextUtils;

import app.api.ApiRequest;
import app.http.HttpRequestSpec;
import app.reporting.EventReport;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Collection;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * The product events report request ReportTask sends (kind 4): the body is a JSON array of the
 * events, posted to "<base>/events/report" as its siblings post seen products to
 * "/products/report" (ProductReporter) and gadgets to "/gadgets/report" (AnalyticsAdapter).
 */
public final class RemoteRequest implements ApiRequest, HttpRequestSpec {
    public final Object target;
    public final int kind;

    public RemoteRequest(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public String getContentType() {
        return "application/json";
    }

    @Override
    public URL buildReportUrl(String baseUrl) throws MalformedURLException {
        return new URL(baseUrl + "/events/report");
    }

    @Override
    public String buildRequestBody() throws JSONException {
        Collection reports = (Collection) target;
        if (reports == null || reports.isEmpty()) {
            throw new IllegalArgumentException("Product event reports are null or empty");
        }
        JSONArray array = new JSONArray();
        for (Object report : reports) {
            array.put(((EventReport) report).toJson());
        }
        return array.toString();
    }

    @Override
    public Object parseResponse(String response) {
        // The caller only waits for success; the answer carries nothing it reads.
        return TextUtils.isEmpty(response) ? null : response;
    }
}
