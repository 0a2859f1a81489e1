/*
 * Subscriber that, when constructed, builds a DalnoraScanner around a DispatcherAction made from
 * the given method (tag 23), registers itself with that scanner and keeps it. It ignores changes
 * to its active flag.
 */
package app.lifecycle;

import app.bluetooth.DalnoraScanner;
import app.tasks.DispatcherAction;

import app.devicedetail.EventHandler;

public final class ObservedSubscriber extends EventHandler {

    public final DalnoraScanner subscription;

    public ObservedSubscriber(HttpMethod method) {
        DalnoraScanner scanner = new DalnoraScanner(new DispatcherAction(method, 23));
        scanner.addRequest(this);
        this.subscription = scanner;
    }

    @Override
    public final void onActiveChanged(boolean isActive) {
    }
}
