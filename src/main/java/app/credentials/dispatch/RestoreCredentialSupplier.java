/*
 * Captures an executor, a callback and a CredentialPayload request as a ThunkFunction. On invoke
 * it hands all three to a restore-credential helper and returns that helper's result. Selector 0
 * uses ResponseUtils, and every other value uses CredentialProviderGetRestoreCredentialController.
 */
package app.credentials.dispatch;

import androidx.credentials.playservices.controllers.ResponseUtils;
import androidx.credentials.playservices.controllers.blockstore.getrestorecredential.CredentialProviderGetRestoreCredentialController;

import app.credentials.CredentialPayload;
import androidx.credentials.CredentialManagerCallback;
import app.ui.func.ThunkFunction;

import java.util.concurrent.Executor;

public final class RestoreCredentialSupplier implements ThunkFunction {
    /**
     * Passed as the third argument. Because it is final, repeated invokes all use the same
     * request.
     */
    public final CredentialPayload request;
    public final Executor executor;
    public final CredentialManagerCallback cb;
    public final int         selector;
    public RestoreCredentialSupplier(Executor e, CredentialManagerCallback cb, CredentialPayload r, int s) {
        selector = s;
        this.executor = e;
        this.cb = cb;
        request = r;
    }

    @Override
    public Object invoke() {
        // Both targets take the same argument order: executor, then callback, then request.
        switch (selector) {
            case 0:
                return ((ResponseUtils.Companion) null).$r8$lambda$YP4ZQ9JLCp3HyecrcwWw0iX1oz8(executor, cb, request);
            default:
                return CredentialProviderGetRestoreCredentialController.$r8$lambda$Z3gW9g50p9XEOKgE52qomU0ozMw(executor, cb, request);
        }
    }
}
