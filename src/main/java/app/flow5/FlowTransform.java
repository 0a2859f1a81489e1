/*
 * A PlaceFlowResult that can produce a copy of itself with a different context, capacity and start
 * mode.
 */
package app.flow5;

import channels.CoroutineStart;
import coroutines.ContinuationInterceptor;
import flow.PlaceFlowResult;

public interface FlowTransform extends PlaceFlowResult {

    PlaceFlowResult reconfigure(ContinuationInterceptor continuationInterceptor, int capacity, CoroutineStart coroutineStart);
}
