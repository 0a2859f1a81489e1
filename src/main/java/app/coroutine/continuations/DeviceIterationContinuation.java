/*
 * Keeps the suspended state of CrashReportManager.iterateDevices. A UserId, the live Iterator and
 * the current element sit in L$0 to L$2, so the loop continues from the same position after each
 * suspension.
 */
package app.coroutine.continuations;

import app.coroutine6.CoroutineContinuation;
import app.crashreporting.CrashReportManager;
import app.user.UserId;

import java.util.Iterator;

public final class DeviceIterationContinuation extends CoroutineContinuation {

    public int label;
    public Object result;
    public UserId L$0;
    public Iterator L$1;
    public Object L$2;
    public int I$0;

    public final CrashReportManager this$0;

    public DeviceIterationContinuation(CrashReportManager crashReportManager, CoroutineContinuation coroutineContinuation) {
        super(coroutineContinuation);
        this.this$0 = crashReportManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit on label marks this call as a resume.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.iterateDevices(this);
    }
}
