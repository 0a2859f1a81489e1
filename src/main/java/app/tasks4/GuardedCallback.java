package app.tasks4;

import com.google.android.libraries.places.internal.eh0;

import java.util.concurrent.atomic.AtomicBoolean;

import app.bluetooth.ReportClient;
import app.reporting.AttributeReport;
import ble.product.ProductConnection;

/**
 * guard holds an AtomicBoolean or an AttributeReport, depending on the constructor, so readers
 * must check its type.
 */
public final class GuardedCallback extends eh0 {

    public final Object guard;
    public final Object target;

    public GuardedCallback(ProductConnection target) {
        super(3);
        this.guard = new AtomicBoolean();
        this.target = target;
    }

    public GuardedCallback(ReportClient scanner, AttributeReport attributeReport) {
        super(3);
        this.target = scanner;
        this.guard = attributeReport;
    }
}
