// Kinds of ProductReporter that no file constructs, moved out unchanged so the rest can build; left out of the build.
// Moved by J3 (session 6, wave J) from app/dalnora/actions/ProductReporter.java. The only constructor calls are
// ProductReporter(placeQuery, 0) (ComponentProvider, the place search repository) and new ProductReporter(reports, 2)
// (ReportTask, the seen-report upload). Nothing calls ProductReporter(int) or ProductReporter(e2_2); no file hands a
// ProductReporter to a ResponseListener (kind 3 ErrorReporter / ReportSink target), to a CompletionCallback (re-pair
// target with manager/device: BleDalnora.setConnectionInterval has no caller), nor to Glide as a ModelLoaderFactory /
// AssetFetcherFactory (c/p roles). These roles use ErrorReporter, ReportSink, j_2, e_2, yb.*, e2_2 and the camera
// quirk, which exist nowhere in the tree.

// Imports these members used in ProductReporter.java:
// import android.content.res.AssetManager;
// import java.util.Map;
// import app.ble.connection.BleDalnora;
// import androidx.camera.camera2.internal.compat.quirk.CaptureSessionOnClosedNotCalledQuirk;
// import app.ble.connection.CompletionCallback;
// import app.device3.DeviceInfo;
// import app.ble.connection.RePairManager;
// import app.logging.UiHelpers;
// import app.uploads.ErrorReporter;
// import app.uploads.ReportSink;
// import app.uploads.ResponseListener;
// import com.bumptech.glide.load.data.j_2;
// import app.camera.core.e2_2;
// Interfaces: ResponseListener, com.bumptech.glide.load.model.ModelLoaderFactory,
//         com.bumptech.glide.load.model.AssetUriLoader.AssetFetcherFactory, CompletionCallback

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
    public final yb.r_2 p(yb.x_2 registry) {
        return new yb.b_2(0, (AssetManager) target, this);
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
