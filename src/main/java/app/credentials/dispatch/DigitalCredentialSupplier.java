/*
 * Holds a GetCredentialException and reports it. invoke schedules callback.onError with that
 * exception on the stored executor and returns the unit value at once, so the error reaches the
 * callback on whatever thread the executor chooses.
 */
package app.credentials.dispatch;

import androidx.credentials.exceptions.GetCredentialException;

import androidx.credentials.CredentialManagerCallback;
import app.lazy.UnitValue;
import app.ui.func.ThunkFunction;

import java.util.concurrent.Executor;

public final class DigitalCredentialSupplier implements ThunkFunction {
    /**
     * The error that is reported; it is fixed at construction, so each invoke reports the same
     * exception.
     */
    public final GetCredentialException e;
    public final Executor executor;
    public final CredentialManagerCallback        callback;

    public final int         selector;
    public DigitalCredentialSupplier(Executor e, CredentialManagerCallback cb, GetCredentialException ex, int s) {
        selector = s;
        this.executor = e;
        this.callback = cb;
        this.e = ex;
    }

    @Override
    public Object invoke() {
        // Both targets hand the stored exception to the callback on the executor.
        executor.execute(() -> callback.onError(e));
        // May return before onError has run, because execute is free to queue the task.
        return UnitValue.unit;
    }
}
