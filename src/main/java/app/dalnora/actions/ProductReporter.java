package app.dalnora.actions;

import android.content.res.AssetManager;
import android.text.TextUtils;

import androidx.camera.camera2.internal.compat.quirk.CaptureSessionOnClosedNotCalledQuirk;

import app.api.ApiRequest;
import app.ble.connection.BleDalnora;
import app.ble.connection.CompletionCallback;
import app.device3.DeviceInfo;
import app.ble.connection.RePairManager;
import app.http.HttpRequestSpec;
import app.logging.UiHelpers;
import app.reporting.ProductFlags;
import app.reporting.SeenReport;
import app.uploads.ErrorReporter;
import app.uploads.NetworkCallback;
import app.uploads.ReportSink;
import app.uploads.ResponseListener;
import app.util.RetryConfig;

import com.bumptech.glide.load.data.j_2;

import app.camera.core.e2_2;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One class serves several callback roles: kind picks the role and target holds that role's
 * object, cast on each call.
 */
public final class ProductReporter implements ApiRequest, HttpRequestSpec, NetworkCallback, ResponseListener, com.bumptech.glide.load.model.ModelLoaderFactory,
        com.bumptech.glide.load.model.AssetUriLoader.AssetFetcherFactory, CompletionCallback {
    public final int kind;
    public Object target;

    public ProductReporter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void reportError(String id, int status, Throwable error, byte[] body, Map headers) {
        // Kind 3 forwards to an ErrorReporter without id and headers; every other kind expects a
        // ReportSink target.
        switch (this.kind) {
            case 3:
                ((ErrorReporter) this.target).report(status, error, body);
                return;
            default:
                ((ReportSink) this.target).reportError(id, status, error, body, headers);
                return;
        }
    }

    @Override
    public final void onSuccess() {
        // Target must be a DeviceInfo whose manager is a RePairManager and whose device is a
        // BleDalnora.
        DeviceInfo info = (DeviceInfo) this.target;
        RePairManager.onRePairSuccess((RePairManager) info.manager, (BleDalnora) info.device);
    }

    @Override
    public final com.bumptech.glide.load.data.e_2 c(AssetManager manager, String path) {
        return new j_2(manager, path, 1);
    }

    @Override
    public final void onError(Exception error) {
        DeviceInfo info = (DeviceInfo) this.target;
        BleDalnora device = (BleDalnora) info.device;
        UiHelpers.logErrorThrowableFormatted("yw.p", "Failed to change connection interval after bonding: " + device, error);
        ((RePairManager) info.manager).onRePairFailure(device);
    }

    @Override
    public final String getContentType() {
        return "application/json";
    }

    @Override
    public final Object parseResponse(String response) throws Exception {
        // Null or empty text is rejected before any JSON parsing.
        if (TextUtils.isEmpty(response)) {
            throw new Exception("Empty response");
        }
        HashMap flagsByLink = new HashMap();

        SeenReport report;
        // Builds one flags object per reported connection link; a later report with the same link
        // replaces the earlier entry.
        for (Iterator iterator = ((Collection) target).iterator(); iterator.hasNext(); flagsByLink.put(report.connectionLink, new ProductFlags(report.connectionLink))) {
            report = (SeenReport) iterator.next();
        }

        JSONObject json = new JSONObject(response);
        JSONArray products = json.optJSONArray("lost_products");
        if (products != null) {
            // A listed link that matches no report yields null here and throws
            // NullPointerException.
            for (int index = 0; index < products.length(); ++index) {
                ((ProductFlags) flagsByLink.get(products.getJSONObject(index).getString("connection_link"))).seenOnce = true;
            }
        }

        products = json.optJSONArray("reset_products");
        if (products != null) {
            for (int index = 0; index < products.length(); ++index) {
                JSONObject product = products.getJSONObject(index);
                // Each reset entry must carry a token and a connection link, or getString throws
                // JSONException.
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

        // One flags object per distinct link, in HashMap order, not report order.
        return flagsByLink.values();
    }

    @Override
    public final URL buildReportUrl(String baseUrl) throws MalformedURLException {
        return new URL(RetryConfig.appendPath(baseUrl, "/products/report"));
    }

    @Override
    public final yb.r_2 p(yb.x_2 registry) {
        return new yb.b_2(0, (AssetManager) target, this);
    }

    @Override
    public final String buildRequestBody() throws JSONException {
        Collection reports = (Collection) target;
        // Target must be a non-empty collection of SeenReport; null or empty throws
        // IllegalArgumentException.
        if (reports != null && reports.size() != 0) {
            JSONArray array = new JSONArray();
            Iterator iterator = reports.iterator();

            while (iterator.hasNext()) {
                SeenReport report = (SeenReport) iterator.next();
                array.put(report.toJson());
            }

            // The body is a JSON array holding one object per report, in iteration order.
            return array.toString();
        } else {
            throw new IllegalArgumentException("Product seen reports are null or empty");
        }
    }

    public ProductReporter(final int n) {
        this.kind = n;
        // Default comes first and falls into the empty case 10, so every kind except 10 gets a
        // target built with 500L, and kind 10 leaves target null.
        switch (this.kind) {
            default: {
                this.target = new yb.o_2(500L);
            }
            case 10: {}
        }
    }

    public ProductReporter(final e2_2 quirks) {
        // Kind 9 keeps the result of quirks.c for CaptureSessionOnClosedNotCalledQuirk as its
        // target.
        this.kind = 9;
        this.target = quirks.c(CaptureSessionOnClosedNotCalledQuirk.class);
    }
}
