package app.device2;

import app.logging.DalnoraUiHelpers;
import ble.commands.CompletionCallback;

/**
 * Completion of ProtocolV5Auth's passkey write. A written passkey waits for the dalnora's
 * authentication status (ProtocolV5Auth.onStatus); a failed write ends the authentication as a
 * failure with priority 2, as an unexpected status does.
 */
public final class PasskeyWriteCallback implements CompletionCallback {
    public final ProtocolV5Auth auth;

    public PasskeyWriteCallback(ProtocolV5Auth auth) {
        this.auth = auth;
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onError(Exception e) {
        DalnoraUiHelpers.logErrorThrowable(e, "jx.c");
        this.auth.connection.handler.removeCallbacks(this.auth.timeoutTask);
        AuthCallback callback = this.auth.callback;
        if (callback != null) {
            callback.requestConnectionPriority(2);
            this.auth.callback = null;
        }
    }
}
