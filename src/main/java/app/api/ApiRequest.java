package app.api;

import org.json.JSONException;

/**
 * The payload side of a report request sent through ReportClient: the JSON body to send and the
 * parsing of the server's answer (ProductReporter, AnalyticsAdapter).
 */
public interface ApiRequest {
    String buildRequestBody() throws JSONException;

    Object parseResponse(String response) throws Exception;
}
