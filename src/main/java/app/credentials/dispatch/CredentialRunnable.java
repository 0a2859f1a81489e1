/*
 * Defers one of twelve credential actions that take only a callback, so that the action can be
 * handed to anything that expects a plain Runnable. The constructor captures the
 * CredentialManagerCallback and a selector. run then passes that callback to the matching helper
 * in ResponseUtils, CredentialProviderPlayServicesImpl, CreatePublicKeyCredentialController or
 * GetCredentialController. Any selector outside 0 to 10 goes to SignalCredentialStateController.
 */
package app.credentials.dispatch;

import androidx.credentials.playservices.CredentialProviderPlayServicesImpl;
import androidx.credentials.playservices.controllers.ResponseUtils;
import androidx.credentials.playservices.controllers.identitycredentials.createpublickeycredential.CreatePublicKeyCredentialController;
import androidx.credentials.playservices.controllers.identitycredentials.getcredential.GetCredentialController;
import androidx.credentials.playservices.controllers.identitycredentials.signalcredentialstate.SignalCredentialStateController;

import androidx.credentials.CredentialManagerCallback;

/**
 * Runnable that passes the callback to the lambda chosen by {@code selector}.
 */
public final class CredentialRunnable implements Runnable {
    /**
     * Handed unchanged to whichever helper the selector picks.
     */
    public final CredentialManagerCallback callback;
    public final int         selector;
    public CredentialRunnable(CredentialManagerCallback cb, int s) {
        selector = s;
        callback = cb;
    }

    /**
     * Each branch makes exactly one call, and run passes no result back to its caller.
     */
    public void run() {
        switch (selector) {
            case 0: ((ResponseUtils.Companion) null).$r8$lambda$Bu7Ve_NkPtKJ_JSK5NOh4ur2G5U(callback); break;
            case 1: CredentialProviderPlayServicesImpl.$r8$lambda$5b_NZniORttBMkbFQZx_nT7Z9tM(callback); break;
            case 2: CredentialProviderPlayServicesImpl.$r8$lambda$VaWGKHMq8i7_ItapkC_lFK107fk(callback); break;
            case 3: CredentialProviderPlayServicesImpl.$r8$lambda$DfT1zIu2fR0eiSNwtnuBSJy7kq8(callback); break;
            case 4: CredentialProviderPlayServicesImpl.$r8$lambda$4jXvrTRoERmCISXRfwXYkLdVeEA(callback); break;
            case 5: CredentialProviderPlayServicesImpl.$r8$lambda$33t67ADGbdHQ3I8DmDG2pssxk8c(callback); break;
            case 6: CredentialProviderPlayServicesImpl.$r8$lambda$AHEPAGD45_gIS5fVQxoF8ULId_Y(callback); break;
            case 7: CredentialProviderPlayServicesImpl.$r8$lambda$CzTvhVIglA1BRk85Mc5RmIPn_9A(callback); break;
            case 8: CreatePublicKeyCredentialController.$r8$lambda$6M0KRaoH119jhRKh3psRrc4csUI(callback); break;
            case 9: CreatePublicKeyCredentialController.$r8$lambda$_GN4umxeS5F6UHRnHcrIXy5uhhE(callback); break;
            case 10: GetCredentialController.$r8$lambda$A5wmlNLcHNUTTt7tF_BpaFtIJOo(callback); break;
            // Selectors of 11 and above, and negative ones, all land here.
            default: SignalCredentialStateController.$r8$lambda$iqP5xvfMWXofaHXV9xd1sTYiplA(callback); break;
        }
    }
}
