package gatt;

import app.support.TaggedDispatcher;
import queue.OperationQueue;
import rx.Scheduler;

/**
 * Per-device component: what a connection to one device is built from. componentHolder holds the
 * client component (payload) and the setup holder of the current connection (target);
 * callbackScheduler is where connection callbacks are delivered; operationQueue runs the connect
 * operation.
 */
public final class DeviceComponent {
    public final TaggedDispatcher componentHolder;
    public final Scheduler callbackScheduler;
    public final OperationQueue operationQueue;

    public DeviceComponent(TaggedDispatcher componentHolder, Scheduler callbackScheduler, OperationQueue operationQueue) {
        this.componentHolder = componentHolder;
        this.callbackScheduler = callbackScheduler;
        this.operationQueue = operationQueue;
    }
}
