/*
 * A mutable holder for one flow reference, null until assigned.
 */
package camera.flows;

public final class FlowSlot {
    public kotlinx.coroutines.flow.Flow flow;
}
