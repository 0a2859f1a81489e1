package app.tasks4;

import android.util.Log;

import com.google.android.gms.internal.measurement.b5_2;
import com.google.android.libraries.places.internal.eh0;

import app.callbacks.ProductCallbacks;
import app.core.ValueHolder;
import app.ble.connection.ConnectListener;
import app.device2.DeviceAdapter;
import app.functions.GattFunction;
import app.operators.GuardedSubscriber;
import app.operators.OperatorWrapper;
import app.stream.Stream;

import ble.gatt.GattConnection;
import ble.gatt.GattSession;
import ble.gatt.WriteCharacteristicStep;

import ble.product.BleUuids;
import ble.product.ClearAttributesCallback;
import ble.product.ClearEventsCallback;
import app.dalnora.connect.ConnectionResult;
import ble.product.ProductConnection;
import ble.product.TokenCallback;

import ble.setup.ConnectionInitializer;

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

                product.log("Clear attributes called");
                if (product.gattSession != null) {
                    GattSession session = product.gattSession;
                    UUID uuid = BleUuids.attributesUuid;
                    byte[] payload = ProductConnection.clearAttributesPayload;
                    GattConnection connection = session.connection;
                    TimeUnit unit = TimeUnit.SECONDS;
                    Stream stream;
                    // An uninitialized connection has ConnectionInitializer composed onto its
                    // stream, so the write runs after that initializer step.
                    if (connection.initialized) {
                        stream = connection.stream;
                    } else {
                        Stream source = connection.stream;
                        ConnectionInitializer initializer = new ConnectionInitializer(connection);
                        stream = source.compose(new OperatorWrapper(initializer, 0));
                    }
                    // The step built with uuid and 5 comes first, then the payload is written
                    // through the session. Callback instances 0 and 1 are passed as the two
                    // subscribe handlers.
                    stream.flatMap(new GattFunction(uuid, 5))
                            .flatMap(new WriteCharacteristicStep(session, payload))
                            .subscribe(new ClearAttributesCallback(product, callback, 0),
                                    new ClearAttributesCallback(product, callback, 1));
                } else {
                    // With no GATT session, the failure goes to the same callback, carrying the
                    // product address.
                    product.deliverError(new ProductDisconnectedException("Failed to clear attributes.",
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

                product.log("Clear events called");
                if (product.gattSession != null) {
                    GattSession session = product.gattSession;
                    UUID uuid = BleUuids.eventsUuid;
                    byte[] payload = ProductConnection.clearEventsPayload;
                    GattConnection connection = session.connection;
                    TimeUnit unit = TimeUnit.SECONDS;
                    Stream stream;
                    if (connection.initialized) {
                        stream = connection.stream;
                    } else {
                        Stream source = connection.stream;
                        ConnectionInitializer initializer = new ConnectionInitializer(connection);
                        stream = source.compose(new OperatorWrapper(initializer, 0));
                    }
                    stream.flatMap(new GattFunction(uuid, 5))
                            .flatMap(new WriteCharacteristicStep(session, payload))
                            .subscribe(new ClearEventsCallback(product, callback1, 0),
                                    new ClearEventsCallback(product, callback1, 1));
                } else {
                    product.deliverError(new ProductDisconnectedException("Failed to clear events.",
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
            case 2: {
                ProductConnection product = this.product;

                ConnectListener callback2 = new ConnectListener(
                        this, 24);

                // Connecting under connectLock means concurrent calls log and subscribe to the
                // connector one at a time.
                synchronized (product.connectLock) {
                    product.log("Connect (with listener) called");
                    GuardedSubscriber subscriber = new GuardedSubscriber(product, callback2);
                    product.connector().subscribe(subscriber);
                }

                // The connect result is read from b after d() returns. It is null if d() throws.
                ConnectionResult result;
                try {
                    d();
                    result = (ConnectionResult) this.b;
                } catch (Throwable e) {
                    b5_2.E(Log.WARN, (String) c, e, "Failed to connect.");
                    result = null;
                }
                return result;
            }
            default: {
                ProductConnection product = this.product;

                ValueHolder callback3 = new ValueHolder(
                        this, 1);

                product.log("Read token called");
                if (product.gattSession != null) {
                    GattSession session = product.gattSession;
                    UUID uuid = BleUuids.tokenUuid;
                    GattConnection connection = session.connection;
                    TimeUnit unit = TimeUnit.SECONDS;
                    Stream stream;
                    if (connection.initialized) {
                        stream = connection.stream;
                    } else {
                        Stream source = connection.stream;
                        ConnectionInitializer initializer = new ConnectionInitializer(connection);
                        stream = source.compose(new OperatorWrapper(initializer, 0));
                    }
                    // The token is read with a GattFunction built from the session and 6, instead
                    // of a write step.
                    stream.flatMap(new GattFunction(uuid, 5))
                            .flatMap(new GattFunction(session, 6))
                            .subscribe(new TokenCallback(product, callback3, 0),
                                    new TokenCallback(product, callback3, 1));
                } else {
                    product.deliverError(new ProductDisconnectedException("Failed to read token.",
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
