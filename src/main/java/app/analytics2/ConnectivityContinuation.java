package app.analytics2;

import app.coroutine6.CoroutineContinuation;

/**
 * Resumption frame for AnalyticsFlagReporter.loadEnabledFlag; result and label carry its state across a
 * suspension.
 */
public final class ConnectivityContinuation extends CoroutineContinuation {
    public Object result;
    public int label;
    public final AnalyticsFlagReporter reporter;

    public ConnectivityContinuation(AnalyticsFlagReporter analyticsFlagReporter, CoroutineContinuation continuation) {
        super(continuation);
        this.reporter = analyticsFlagReporter;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit marks this call as a resumption, so loadEnabledFlag reuses this frame.
        this.label |= Integer.MIN_VALUE;
        return this.reporter.loadEnabledFlag(this);
    }
}
