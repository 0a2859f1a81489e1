package app.tasks4;

import android.location.Location;

import com.google.android.gms.internal.measurement.b5_2;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import app.reporting.GadgetSeenReport;
import app.util2.AppUtils;
import ble.product.ProductDevice;
import layout.DispatchHandler;

/**
 * This class overrides call() itself, so exceptions from the location future reach the caller
 * instead of being logged by BaseTask.
 */
public final class SeenGadgetTask extends BaseTask {

    public final DispatchHandler sender;
    public final ProductDevice gadget;
    public final Future locationFuture;
    public final long timestamp;
    public final Integer seq;

    public SeenGadgetTask(DispatchHandler reportsSender,
            ProductDevice gadget, Future locationFuture,
            long timestamp, Integer seq) {
        super(0);
        this.sender = reportsSender;
        this.gadget = gadget;
        this.locationFuture = locationFuture;
        this.timestamp = timestamp;
        this.seq = seq;
    }

    @Override
    public final Object call() throws InterruptedException, ExecutionException {
        String msg = "Reporting seen gadget for: " + gadget.getAddress();
        b5_2.o(tag, msg);

        // Blocks until the location task finishes. Without a location the report is dropped and
        // false is returned.
        Location location = (Location) locationFuture.get();
        if (location == null) {
            msg = "Failed to get location for seen gadget: " + gadget.getAddress();
            b5_2.b0(tag, msg);
            return false;
        }

        String deviceType = gadget.type.label;
        byte[] token = gadget.token;
        String identifier;
        // A null token still produces a report, with a null identifier.
        if (token == null) {
            b5_2.b0("t50.a", "Cannot get identifier in hex format. Identifier is null.");
            identifier = null;
        } else {
            identifier = AppUtils.toHex(token);
        }

        GadgetSeenReport seenReport = new GadgetSeenReport(
                deviceType, identifier, location, timestamp, seq);

        // Seen-gadget reports always go out at priority 10.
        sender.addReport(seenReport, 10);
        return true;
    }

    @Override
    public void execute() {
        // Reporting is done in call().
    }
}
