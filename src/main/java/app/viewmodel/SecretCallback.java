package app.viewmodel;

import app.device2.ProtocolV4Auth;
import app.logging.DalnoraUiHelpers;

import ble.commands.CompletionCallback;

/**
 * The outcome of an authentication write. Kind 29: ProtocolV4Auth's sendSecret (status 5 asks
 * for the secret; the session key goes out as a type 3 packet). Like the passkey write, success
 * is only logged (the attempt stays open for the tracker's next status), and a failed write
 * cancels the attempt and reports 2 to its callback.
 */
public final class SecretCallback implements CompletionCallback {
    public final Object target;
    public final int kind;

    public SecretCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onComplete() {
        DalnoraUiHelpers.logDebug("jx.b", "Secret written.");
    }

    @Override
    public final void onError(Exception e) {
        DalnoraUiHelpers.logErrorThrowableFormatted("jx.b", "Error writing secret.", e);
        ProtocolV4Auth auth = (ProtocolV4Auth) this.target;
        auth.cancel();
        if (auth.callback != null) {
            auth.callback.requestConnectionPriority(2);
        }
    }
}
