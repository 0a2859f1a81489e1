package app.tasks4;

import android.location.Location;

import com.google.android.gms.internal.measurement.b5_2;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import ble.product.ProductConnection;
import app.reporting.SeenReport;
import layout.DispatchHandler;

/**
 * This class overrides call() directly, so InterruptedException and ExecutionException from the
 * location future propagate to the caller.
 */
public final class SeenProductTask extends BaseTask {

    public final DispatchHandler sender;
    public final ProductConnection product;
    public final Integer rssi;
    public final Future locationFuture;
    public final long timestamp;
    public final boolean urgent;

    public SeenProductTask(DispatchHandler reportsSender,
            ProductConnection product, Integer rssi,
            Future locationFuture, long timestamp, boolean urgent) {
        super(0);
        this.sender = reportsSender;
        this.product = product;
        this.rssi = rssi;
        this.locationFuture = locationFuture;
        this.timestamp = timestamp;
        this.urgent = urgent;
    }

    @Override
    public final Object call() throws InterruptedException, ExecutionException {
        String msg = "Reporting seen for: " + product.getAddress();
        b5_2.o(tag, msg);

        // Blocks until the location task finishes. A null location drops the report and returns
        // false.
        Location location = (Location) locationFuture.get();
        if (location == null) {
            msg = "Failed to get location for seen product: " + product.getAddress();
            b5_2.b0(tag, msg);
            return false;
        }

        SeenReport seenReport = new SeenReport(product.tokenData, product.getAddress(),
                rssi, location, timestamp);

        // Urgent sightings are queued at priority 20, all others at 10.
        sender.addReport(seenReport, urgent ? 20 : 10);
        return true;
    }

    @Override
    public void execute() {
        // Reporting is done in call().
    }
}
