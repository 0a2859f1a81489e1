/*
 * Keeps the suspended state of the static CrashReportManager.deleteRelatedShares, with the pending
 * Iterator in L$0 and an int in I$0 so iteration resumes where it stopped. invokeSuspend sets the
 * sign bit of label and calls back in with this object.
 */
package app.coroutine.continuations;

import app.coroutine6.CoroutineContinuation;
import app.crashreporting.CrashReportManager;

import java.util.Iterator;

public final class IteratorContinuation extends CoroutineContinuation {

    public Object result;
    public int label;
    public int I$0;
    public Iterator L$0;
    public final CrashReportManager this$0;

    public IteratorContinuation(CrashReportManager crashReportManager, CoroutineContinuation coroutineContinuation) {
        super(coroutineContinuation);
        this.this$0 = crashReportManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return CrashReportManager.deleteRelatedShares(this.this$0, null, this);
    }
}
