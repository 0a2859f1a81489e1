package app.http;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * How a report request goes over HTTP: its content type and its URL under the server's base URL
 * (ProductReporter, AnalyticsAdapter).
 */
public interface HttpRequestSpec {
    String getContentType();

    URL buildReportUrl(String baseUrl) throws MalformedURLException;
}
