package app.analytics2;

import app.coroutine6.CoroutineContinuation;

/**
 * Resumption frame for AnalyticsFlagReporter.reportFlag, which takes the reporter
 * explicitly.
 */
public final class RetryContinuation extends CoroutineContinuation {
    public Object result;
    public int label;
    public final AnalyticsFlagReporter reporter;

    public RetryContinuation(AnalyticsFlagReporter analyticsFlagReporter, CoroutineContinuation continuation) {
        super(continuation);
        this.reporter = analyticsFlagReporter;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks a resumption, so reportFlag reuses this frame.
        this.label |= Integer.MIN_VALUE;
        return AnalyticsFlagReporter.Companion.reportFlag(this.reporter, this);
    }
}
