/*
 * Field action callback that runs a wrapped thunk when the field's action fires, ignoring the
 * ActionScope it receives; PasswordFieldsContent uses kind 0 with its next-focus thunk on the
 * repeat field.
 */
package account.ui;

import app.dalnora.pairing.DispatchCallable;
import app.keyboard.ActionScope;
import app.textfield.FieldActionCallback;
import app.ui.func.ThunkFunction;

public final class ErrorCallback implements FieldActionCallback {

    public final int kind;
    public final ThunkFunction callback;

    public ErrorCallback(int kind, ThunkFunction thunkFunction) {
        this.kind = kind;
        this.callback = thunkFunction;
    }

    @Override
    public void onAction(ActionScope scope) {
        switch (this.kind) {
            case 0:
                this.callback.invoke();
                return;
            case 1:
                this.callback.invoke();
                return;
            default:
                // Kinds other than 0 and 1 need the callback to be a DispatchCallable, or this
                // cast throws ClassCastException.
                DispatchCallable dispatchCallable = (DispatchCallable) this.callback;
                dispatchCallable.invoke();
                return;
        }
    }
}
