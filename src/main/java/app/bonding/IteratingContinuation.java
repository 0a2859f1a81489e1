/*
 * Keeps the suspension state of BondStateTracker.syncBondStates, namely the iterator, index,
 * pending id set, label and last result, and on resumption re-enters that method with itself.
 */
package app.bonding;

import app.coroutine6.CoroutineContinuation;

import java.util.Iterator;
import java.util.Set;

public final class IteratingContinuation extends CoroutineContinuation {
    public Iterator iterator;
    public int index;
    public int label;
    public final BondStateTracker owner;
    public Set pendingIds;
    public Object result;

    public IteratingContinuation(BondStateTracker owner, CoroutineContinuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label marks the call as a resumption before syncBondStates reads
        // it.
        this.label |= Integer.MIN_VALUE;
        return this.owner.syncBondStates(this);
    }
}
