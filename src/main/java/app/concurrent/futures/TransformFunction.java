package app.concurrent.futures;

import completers.FutureCompleter;
import completers.FutureResolver;

import concurrent.FutureValue;

import app.exec.ThreadExecutor;

import app.util2.AppUtils;

import java.util.concurrent.ExecutionException;

import support.SupportResult;

/**
 * Kind selects the behavior. attachCompleter treats kind 0 apart from all others; apply treats
 * kind 2 apart from all others.
 */
public final class TransformFunction implements FutureResolver, AsyncFunction {
    public final int kind;
    public final FutureValue future;

    public TransformFunction(FutureValue futureValue, int i) {
        this.kind = i;
        this.future = futureValue;
    }

    @Override
    public Object attachCompleter(FutureCompleter completer) {
        switch (this.kind) {
            case 0:
                // Completes with null once the future is done, whatever its outcome, so a failure
                // is not passed on.
                CompletionRunnable completionRunnable = new CompletionRunnable(completer, 0);
                ThreadExecutor executor = AppUtils.getBackgroundExecutor();
                FutureValue futureValue = this.future;
                futureValue.addListener(completionRunnable, executor);
                // The returned string only labels the completer.
                return "transformVoidFuture [" + futureValue + "]";
            default:
                ThreadExecutor executor2 = AppUtils.getBackgroundExecutor();
                FutureValue futureValue2 = this.future;
                FutureUtils.propagate(false, futureValue2, completer, executor2);
                return "nonCancellationPropagating[" + futureValue2 + "]";
        }
    }

    @Override
    public FutureValue apply(Object input) throws InterruptedException, ExecutionException {
        switch (this.kind) {
            case 2:
                SupportResult supportResult = (SupportResult) input;
                // The input is only type-checked. get() blocks until the stored future completes
                // and rethrows its failure.
                return ((SupportResult) this.future.get()).primaryFuture();
            default:
                Void voidInput = (Void) input;
                return ((SupportResult) this.future.get()).secondaryFuture();
        }
    }
}
