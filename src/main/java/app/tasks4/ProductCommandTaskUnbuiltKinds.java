// Kinds of ProductCommandTask that no file constructs, moved out unchanged so the rest can build; left out of the build.
// Moved by J2 (session 6, wave J): operation 2 (connect). It subscribes to ProductConnection.connect() (written here as
// connector()), which J7 moved to ble/product/ProductConnectionUnbuiltKinds.java: no file constructs ProductConnection.
// Chain: ProductCommandTask(product, 2) is built only by ProductSyncTask, which only app/reporting/DispatchTask builds,
// which only app/reporting/ScanController builds, which no file constructs. With this branch, GuardedSubscriber's
// (ProductConnection, DispatchingCallback) constructor (kind 1) has no caller left.
package app.tasks4;

import android.util.Log;

import com.google.android.gms.internal.measurement.b5_2;

import app.ble.connection.ConnectListener;
import app.dalnora.connect.ConnectionResult;
import app.operators.GuardedSubscriber;

import ble.product.ProductConnection;

final class ProductCommandTaskUnbuiltKinds {
    // Branch of `switch (operation)` in call():
    public final Object call() {
        switch (operation) {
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
        }
    }
}
