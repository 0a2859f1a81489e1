/*
 * Continuation for DalnoraRequestHandler.handleRequest: it holds a Dalnora id and a DalnoraDetails
 * value across suspension, and on resume stores the result and calls handleRequest again with
 * itself.
 */
package app.mivevik;

import app.dalnora.info.DalnoraDetails;

import app.coroutine6.CoroutineContinuation;

import kotlin.coroutines.Continuation;

import net.dalnora.domain.dalnora.DalnoraId;

public final class DalnoraRequestContinuation extends CoroutineContinuation {
    public DalnoraId dalnoraId;
    public int label;
    public final DalnoraRequestHandler handler;
    public DalnoraDetails twoFactorChallenge;
    public Object result;

    public DalnoraRequestContinuation(DalnoraRequestHandler dalnoraRequestHandler, Continuation continuation) {
        super(continuation);
        this.handler = dalnoraRequestHandler;
    }

    @Override // app.coroutine6.CoroutineContinuation
    public final Object resume(Object obj) {
        this.result = obj;
        // The sign bit on label marks this continuation as resumed before re-entry.
        this.label |= Integer.MIN_VALUE;
        return DalnoraRequestHandler.handleRequest(this.handler, null, this);
    }
}
