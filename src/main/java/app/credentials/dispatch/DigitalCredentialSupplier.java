package app.credentials.dispatch;

import androidx.credentials.exceptions.GetCredentialException;
import androidx.credentials.playservices.controllers.ResponseUtils;
import androidx.credentials.playservices.controllers.identitycredentials.getdigitalcredential.CredentialProviderGetDigitalCredentialController;

import androidx.credentials.CredentialManagerCallback;
import app.ui.func.ThunkFunction;

import java.util.concurrent.Executor;

/**
 * Holds a GetCredentialException to hand over with executor and callback when invoked. The
 * exception is stored as given.
 */
public final class DigitalCredentialSupplier implements ThunkFunction {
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
        // Selector 0 picks the ResponseUtils target. Any other value picks the digital-credential
        // controller.
        switch (selector) {
            case 0: return ((ResponseUtils.Companion) null).$r8$lambda$AF3nPH_AhwX6_zHzHvSxj_X1PBI(executor, callback, e);
            default: return CredentialProviderGetDigitalCredentialController.$r8$lambda$DZrKHrlNOV6_KssX_lDQis_nRXs(executor, callback, e);
        }
    }
}
