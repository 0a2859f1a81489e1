/*
 * Immutable pairing of a ProductConnection with a GuardedSubscriber, so both can be stored or
 * passed together as one value.
 */
package ble.product;

import app.operators.GuardedSubscriber;

public final class SubscriptionPair {
    public final ProductConnection connection;
    public final GuardedSubscriber subscriber;

    public SubscriptionPair(ProductConnection productConnection, GuardedSubscriber subscriber) {
        this.connection = productConnection;
        this.subscriber = subscriber;
    }
}
