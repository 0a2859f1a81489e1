/*
 * Exposes a current state holder, an awaited result, and subscription for collect continuations.
 */
package app.location.flow;

import sm.c_2;

import app.flow.RingStateHolder;

public interface LocationSource {
    RingStateHolder currentState();
    Object awaitResult(c_2 continuation);
    void subscribe(StateFlowCollectContinuation collectContinuation);
}
