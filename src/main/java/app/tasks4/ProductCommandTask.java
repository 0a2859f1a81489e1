package app.tasks4;

import android.util.Log;

import com.google.android.gms.internal.measurement.b5_2;
import com.google.android.libraries.places.internal.eh0;

import app.callbacks.ProductCallbacks;
import app.core.ValueHolder;
import app.device2.DeviceAdapter;

import com.polidea.rxandroidble.RxBleConnection;

import ble.product.BleUuids;
import ble.product.ClearAttributesCallback;
import ble.product.ClearEventsCallback;
import ble.product.ProductConnection;
import ble.product.TokenCallback;

import requests.TokenRequest;

import rx.Observable;

import tasks.PendingRequest;

import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import net.dalnora.platform.ble.exceptions.ProductDisconnectedException;

/**
 * Operation 0 clears attributes, 1 clears events and 2 connects; any other value reads the token.
 * The clear and read operations return TRUE when d() returns normally and FALSE when it throws.
 */
public final class ProductCommandTask extends eh0 implements Callable {

    public final ProductConnection product;
    public final int operation;

    public ProductCommandTask(ProductConnection product, int operation) {
        super(3);
        this.operation = operation;
        this.product = product;
    }

    @Override
    public final Object call() {
        switch (operation) {
            case 0: {
                ProductConnection product = this.product;

                ProductCallbacks callback = new ProductCallbacks(
                        this, 6);

                product.logInfo("Clear attributes called");
                if (product.productSession != null) {
                    RxBleConnection session = product.productSession;
                    UUID uuid = BleUuids.FF00_CHARACTERISTIC_UUID;
                    byte[] payload = ProductConnection.STANDARD_TOKEN_PREFIX;
                    TimeUnit unit = TimeUnit.SECONDS;
                    Observable stream;
                    // RxAndroidBle's connection looks the characteristic up (discovering the
                    // services first when needed) and writes the payload to it. Callback instances
                    // 0 and 1 are passed as the two subscribe handlers.
                    stream = session.writeCharacteristic(uuid, payload);
                    stream.subscribe(new ClearAttributesCallback(product, callback, 0),
                                    new ClearAttributesCallback(product, callback, 1));
                } else {
                    // With no GATT session, the failure goes to the same callback, carrying the
                    // product address.
                    product.reportError(new ProductDisconnectedException("Failed to clear attributes.",
                            product.getAddress()), callback);
                }

                Boolean result;
                try {
                    d();
                    result = Boolean.TRUE;
                } catch (Throwable e) {
                    b5_2.E(Log.WARN, (String) c, e, "Failed to clear attributes.");
                    result = Boolean.FALSE;
                }
                return result;
            }
            case 1: {
                ProductConnection product = this.product;

                DeviceAdapter callback1 = new DeviceAdapter(
                        this, 26);

                product.logInfo("Clear events called");
                if (product.productSession != null) {
                    RxBleConnection session = product.productSession;
                    UUID uuid = BleUuids.FF10_CHARACTERISTIC_UUID;
                    byte[] payload = ProductConnection.SECURE_TOKEN_PREFIX;
                    TimeUnit unit = TimeUnit.SECONDS;
                    Observable stream;
                    stream = session.writeCharacteristic(uuid, payload);
                    stream.subscribe(new ClearEventsCallback(product, new PendingRequest(callback1), 0),
                                    new ClearEventsCallback(product, new PendingRequest(callback1), 1));
                } else {
                    product.reportError(new ProductDisconnectedException("Failed to clear events.",
                            product.getAddress()), callback1);
                }

                Boolean result;
                try {
                    d();
                    result = Boolean.TRUE;
                } catch (Throwable e) {
                    b5_2.E(Log.WARN, (String) c, e, "Failed to clear events.");
                    result = Boolean.FALSE;
                }
                return result;
            }
            case 2:
                // The connect operation is in ProductCommandTaskUnbuiltKinds.java: it subscribes to
                // ProductConnection.connect(), which is moved out with it (nothing builds this chain).
                throw new IllegalStateException("ProductCommandTask operation " + operation + " is not handled here");
            default: {
                ProductConnection product = this.product;

                ValueHolder callback3 = new ValueHolder(
                        this, 1);

                product.logInfo("Read token called");
                if (product.productSession != null) {
                    RxBleConnection session = product.productSession;
                    UUID uuid = BleUuids.TOKEN_CHARACTERISTIC_UUID;
                    TimeUnit unit = TimeUnit.SECONDS;
                    Observable stream;
                    // The token is read from its characteristic instead of a write.
                    stream = session.readCharacteristic(uuid);
                    stream.subscribe(new TokenCallback(product, new TokenRequest(callback3), 0),
                                    new TokenCallback(product, new TokenRequest(callback3), 1));
                } else {
                    product.reportError(new ProductDisconnectedException("Failed to read token.",
                            product.getAddress()), callback3);
                }

                Boolean result;
                try {
                    d();
                    result = Boolean.TRUE;
                } catch (Throwable e) {
                    b5_2.E(Log.WARN, (String) c, e, "Failed to get product token.");
                    result = Boolean.FALSE;
                }
                return result;
            }
        }
    }
}
