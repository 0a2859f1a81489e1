/*
 * Immutable pair of a result callback and the contract whose onActivityResult output that callback
 * receives.
 */
package app.activityresult;

import app.exec.ComposeHelpers;

public final class RegisteredCallback {
    public final ResultCallback callback;
    public final ComposeHelpers contract;

    public RegisteredCallback(ResultCallback callback, ComposeHelpers contract) {
        this.callback = callback;
        this.contract = contract;
    }
}
