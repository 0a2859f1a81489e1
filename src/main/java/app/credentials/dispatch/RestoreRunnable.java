/*
 * Does the same dispatch as RestoreCredentialSupplier but holds no executor. run passes the
 * callback and request to ResponseUtils when selector is 0, and to
 * CredentialProviderGetRestoreCredentialController otherwise.
 */
package app.credentials.dispatch;

import androidx.credentials.playservices.controllers.ResponseUtils;
import androidx.credentials.playservices.controllers.blockstore.getrestorecredential.CredentialProviderGetRestoreCredentialController;

import app.credentials.CredentialPayload;
import androidx.credentials.CredentialManagerCallback;

public final class RestoreRunnable implements Runnable{
    public final CredentialPayload request;
    public final CredentialManagerCallback cb;
    public final int         selector;
    public RestoreRunnable(CredentialManagerCallback cb, CredentialPayload r, int s) {
        selector = s;
        this.cb = cb;
        request = r;
    }

    /**
     * Makes a single call per run. Any selector other than 0, negatives included, takes the
     * default branch.
     */
    public void run() {
        switch (selector) {
            case 0:
                ((ResponseUtils.Companion) null).$r8$lambda$1W9AKfFmVOqptUyD__1gpYOiEGI(cb, request);
                break;
            default:
                CredentialProviderGetRestoreCredentialController.$r8$lambda$AM0_r91zNK9J3atNxuPjVWW8vJ8(cb, request);
        }
    }
}
