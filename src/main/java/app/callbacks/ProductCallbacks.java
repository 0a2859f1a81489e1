package app.callbacks;

import com.google.android.libraries.places.internal.eh0;

import results.ResultCallback;

/**
 * Hands a product command's outcome to the blocking task waiting on it (kind 6: ProductCommandTask's
 * clear-attributes call): a result releases the task with that result, a failure with the failure.
 */
public final class ProductCallbacks implements ResultCallback {
    public final Object target;
    public final int kind;

    public ProductCallbacks(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onSuccess(Object result) {
        ((eh0) this.target).deliverResult(result);
    }

    @Override
    public final void onError(Throwable error) {
        ((eh0) this.target).deliverError(error);
    }
}
