// Kinds of ProductConnection that no file constructs, moved out unchanged so the rest can build; left out of the build.
// Moved from ble/product/ProductConnection.java: connect(). No file calls it, and no file constructs ProductConnection
// (nor the ConnectedDevice it holds).
package ble.product;

import ble.ConnectOperation;
import ble.ConnectedDevice;

import java.util.concurrent.TimeUnit;

import rx.Observable;

import state.ConnectionTimeout;

import tasks.TaskWrapper;

final class ProductConnectionUnbuiltKinds {
    /**
     * Builds the connection stream once and returns the same instance until clearConnection sets
     * it to null; subscribers share one underlying connection.
     */
    public final Observable connect() {
        Observable result;
        synchronized(this.connectionLock) {
            this.logInfo("Connect called");
            if(this.connectionObservable == null) {
                this.logInfo("Initial connection request");
                ConnectedDevice device = this.device;
                TimeUnit unit = TimeUnit.SECONDS;
                ConnectionTimeout timeout = new ConnectionTimeout(6);
                TaskWrapper task = new TaskWrapper(timeout, 5);
                ConnectOperation operation = new ConnectOperation(0, device, task);
                Observable source = Observable.defer(operation);
                // Shares one underlying connection between all subscribers. Success stores the
                // session, errors clear the connection, and completion is only logged.
                Observable connected = source.share().doOnNext(new ConnectionCallback(this, 0));
                Observable withErrorHandling = connected.doOnError(new ConnectionCallback(this, 1));
                this.connectionObservable = withErrorHandling.doOnCompleted(new ConnectionCompleteCallback(this));
            }
            result = this.connectionObservable;
        }
        return result;
    }

}
