/*
 * Holds the suspended state of a hasAnyAccount call: on resume it stores the incoming value in
 * result, sets only the top bit of resultFlags and re-enters owner.hasAnyAccount with itself as
 * the continuation.
 */
package accountsettings;

import app.coroutine6.CoroutineContinuation;

public final class ResumableDialog extends CoroutineContinuation {

    public final AccountSettingsViewModel owner;
    public Object result;
    public int resultFlags;

    public ResumableDialog(AccountSettingsViewModel viewModel, CoroutineContinuation continuation) {
        super(continuation);
        this.owner = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.resultFlags |= Integer.MIN_VALUE;
        return this.owner.hasAnyAccount(this);
    }
}
