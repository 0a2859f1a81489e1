/*
 * Creates its flow once, in the constructor, by passing an EventSubscriptionLambda over the given
 * holder to n_2.i.
 */
package camera.flows;

import app.dalnora.events.EventSubscriptionLambda;
import app.holder.ObjectHolder;

import sn.n_2;

public final class FlowOwner {
    public final kotlinx.coroutines.flow.Flow flow;

    public FlowOwner(ObjectHolder objectHolder) {
        this.flow = n_2.i(new EventSubscriptionLambda(objectHolder, null, 1));
    }
}
