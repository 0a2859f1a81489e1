/*
 * Delivers a stored GetCredentialException to a CredentialManagerCallback when run, through one of
 * three helpers chosen by selector. Selectors 0 and 1 use two different ResponseUtils helpers, and
 * every other value uses CredentialProviderGetDigitalCredentialController. Both the callback and
 * the exception are fixed at construction, so the same Runnable reports the same error every time
 * it runs.
 */
package app.credentials.dispatch;

import androidx.credentials.exceptions.GetCredentialException;
import androidx.credentials.playservices.controllers.ResponseUtils;
import androidx.credentials.playservices.controllers.identitycredentials.getdigitalcredential.CredentialProviderGetDigitalCredentialController;

import androidx.credentials.CredentialManagerCallback;

public final class ExceptionRunnable implements Runnable {
    public final GetCredentialException e;
    public final CredentialManagerCallback      callback;

    public final int         selector;
    public ExceptionRunnable(CredentialManagerCallback cb, GetCredentialException ex, int s) {
        selector = s;
        callback = cb;
        e = ex;
    }

    public void run() {
        // Every branch passes the callback first and the exception second.
        switch (selector) {
            case 0:
                ((ResponseUtils.Companion) null).$r8$lambda$SWK9b7N3FEhm4fs9MTvk8QmNFOc(callback, e);
                break;
            case 1:
                ((ResponseUtils.Companion) null).$r8$lambda$YEK_rua2T4JzD4b95RKPXSnoHjQ(callback, e);
                break;
            // Any selector other than 0 or 1, including negative ones, takes this path.
            default:
                CredentialProviderGetDigitalCredentialController.$r8$lambda$ZkAVehp_8eS3Jp0fqLKxuztjdZQ(callback, e);
        }
    }
}
