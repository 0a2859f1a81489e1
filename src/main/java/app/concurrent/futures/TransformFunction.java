/*
 * Serves two roles, selected by kind. As a Resolver it ties a completer to the wrapped future on
 * the background executor: kind 0 completes with null whenever the future finishes, whatever its
 * outcome, and other kinds hand the pair to FutureUtils.propagate. As an AsyncFunction it blocks
 * on the wrapped future for a SupportResult and returns one of that result's two futures.
 */
package app.concurrent.futures;

import androidx.concurrent.futures.CallbackToFutureAdapter.Completer;
import androidx.concurrent.futures.CallbackToFutureAdapter.Resolver;

import com.google.common.util.concurrent.ListenableFuture;

import app.exec.ThreadExecutor;

import app.util2.AppUtils;

import java.util.concurrent.ExecutionException;

import support.SupportResult;

public final class TransformFunction implements Resolver, AsyncFunction {
    public final int kind;
    public final ListenableFuture future;

    public TransformFunction(ListenableFuture futureValue, int i) {
        this.kind = i;
        this.future = futureValue;
    }

    @Override
    public Object attachCompleter(Completer completer) {
        switch (this.kind) {
            case 0:
                CompletionRunnable completionRunnable = new CompletionRunnable(completer, 0);
                ThreadExecutor executor = AppUtils.getBackgroundExecutor();
                ListenableFuture futureValue = this.future;
                futureValue.addListener(completionRunnable, executor);
                // The returned strings label the adapter's future in its toString.
                return "transformVoidFuture [" + futureValue + "]";
            default:
                ThreadExecutor executor2 = AppUtils.getBackgroundExecutor();
                ListenableFuture futureValue2 = this.future;
                FutureUtils.propagate(false, futureValue2, completer, executor2);
                return "nonCancellationPropagating[" + futureValue2 + "]";
        }
    }

    @Override
    public ListenableFuture apply(Object input) throws InterruptedException, ExecutionException {
        switch (this.kind) {
            case 2:
                SupportResult supportResult = (SupportResult) input;
                // Kind 2 returns primaryFuture and every other kind returns secondaryFuture; a
                // failed wrapped future surfaces here as ExecutionException.
                return ((SupportResult) this.future.get()).primaryFuture();
            default:
                Void voidInput = (Void) input;
                return ((SupportResult) this.future.get()).secondaryFuture();
        }
    }
}
