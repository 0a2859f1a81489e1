/*
 * Observer that hands every onNext value straight to eventHandler.invoke, adding no filtering or
 * error handling of its own.
 */
package app.observer;

import app.async.Observer;

import app.ui.func.UnaryFunction;

public final class ForwardingObserver implements Observer {
    public final UnaryFunction eventHandler;

    public ForwardingObserver(UnaryFunction eventHandler) {
        this.eventHandler=eventHandler;
    }

    @Override
    public void onNext(Object value) {
        eventHandler.invoke(value);
    }

}
