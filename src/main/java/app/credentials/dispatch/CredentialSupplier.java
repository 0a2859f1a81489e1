/*
 * Wraps an Executor, a CredentialManagerCallback and a selector as a no-argument ThunkFunction, so
 * that a credential helper can be called later with both captured values. invoke returns whatever
 * the chosen helper returns. Selectors 0 to 8 each name one helper, and every other value reaches
 * GetCredentialController.
 */
package app.credentials.dispatch;

import androidx.credentials.playservices.CredentialProviderPlayServicesImpl;
import androidx.credentials.playservices.controllers.ResponseUtils;
import androidx.credentials.playservices.controllers.identitycredentials.createpublickeycredential.CreatePublicKeyCredentialController;
import androidx.credentials.playservices.controllers.identitycredentials.getcredential.GetCredentialController;

import androidx.credentials.CredentialManagerCallback;
import app.ui.func.ThunkFunction;

import java.util.concurrent.Executor;

public final class CredentialSupplier implements ThunkFunction {

    /**
     * Passed as the first argument to the chosen helper, ahead of the callback.
     */
    public final Executor executor;
    public final CredentialManagerCallback  callback;
    public final int         selector;
    public CredentialSupplier(Executor e, CredentialManagerCallback cb, int s) {
        selector = s;
        executor = e;
        callback = cb;
    }


    @Override
    public Object invoke() {
        // Each helper's return value is passed back unchanged, so the ThunkFunction caller
        // receives it directly.
        switch (selector) {
            case 0: return ((ResponseUtils.Companion) null).$r8$lambda$WVfR8zP8KRUovgGI__JoJr82HRY(executor, callback);
            case 1: return CredentialProviderPlayServicesImpl.$r8$lambda$xgrl6ZZEG6yNGAU_HQNbfaxXN8I(executor, callback);
            case 2: return CredentialProviderPlayServicesImpl.$r8$lambda$QvOelUGELUhdbebsz0JNQi0EPSQ(executor, callback);
            case 3: return CredentialProviderPlayServicesImpl.$r8$lambda$MiksCaiwjpjIlIYDBOYHqFL7e0U(executor, callback);
            case 4: return CredentialProviderPlayServicesImpl.$r8$lambda$JZ7_F9FVJO3n2WcYQPDVrrhw_bM(executor, callback);
            case 5: return CredentialProviderPlayServicesImpl.$r8$lambda$NtY9OuW7eKpnH_d74UfVq3kORa4(executor, callback);
            case 6: return CredentialProviderPlayServicesImpl.$r8$lambda$9dU4ecS1lr3_qO62mrUUM7zGmhM(executor, callback);
            case 7: return CreatePublicKeyCredentialController.$r8$lambda$2dXEBSpVvPiss1fLB_Tru1342Gs(executor, callback);
            case 8: return CreatePublicKeyCredentialController.$r8$lambda$JzPp6u0vFxBT7amXBQo7hAjU7hk(executor, callback);
            // Covers selector 9 and any other value outside 0 to 8, negatives included.
            default: return GetCredentialController.$r8$lambda$rE6XMHZGxZyRyYgvwQx1lvROGmw(executor, callback);
        }
    }
}
