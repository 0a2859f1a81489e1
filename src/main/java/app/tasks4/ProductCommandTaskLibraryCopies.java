// Copies of library internals that no code of the program calls, moved out of ProductCommandTask; left out of the build.
// Moved by J2 (session 6, wave J): the inlined RxAndroidBle characteristic write/read steps (connection initializer,
// characteristic lookup, write/read operation) of each operation; ProductCommandTask now calls the library's own
// RxBleConnection.writeCharacteristic(uuid, payload) / readCharacteristic(uuid) on ProductConnection.productSession.
package app.tasks4;

import app.functions.GattFunction;
import app.operators.OperatorWrapper;
import app.stream.Stream;

import ble.gatt.GattConnection;
import ble.gatt.GattSession;
import ble.gatt.WriteCharacteristicStep;

import ble.setup.ConnectionInitializer;

import java.util.concurrent.TimeUnit;

final class ProductCommandTaskLibraryCopies {
    // From call(), clear attributes (operation 0):
    void copy() {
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
    }

    // From call(), clear events (operation 1):
    void copy() {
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
    }

    // From call(), read token (default):
    void copy() {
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
    }

}
