/*
 * Thunk that writes one fixed update into a state holder, chosen by kind: 0 flips a Boolean, 1, 2
 * and unknown kinds write false, 3 and 4 write VisibilityState values, and 5 and 6 write null.
 * PasswordFieldsContent uses kind 0 as the show and hide toggle of each password field.
 */
package account.ui;

import androidx.compose.runtime.a1_2;

import app.di2.VisibilityState;
import app.lazy.UnitValue;
import app.ui.func.ThunkFunction;

public final class ResetStateAction implements ThunkFunction {

    public final a1_2 state;
    public final int kind;

    public ResetStateAction(a1_2 state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public Object invoke() {
        switch (this.kind) {
            case 0:
                // Kind 0 needs a non-null Boolean in the holder: any other value fails the cast
                // and null fails unboxing. Example: true becomes false, and false becomes true.
                a1_2 toggled = this.state;
                toggled.setValue(Boolean.valueOf(!((Boolean) toggled.getValue()).booleanValue()));
                break;
            case 1:
                this.state.setValue(Boolean.FALSE);
                break;
            case 2:
                this.state.setValue(Boolean.FALSE);
                break;
            case 3:
                this.state.setValue(VisibilityState.CloseCancelled);
                break;
            case 4:
                this.state.setValue(VisibilityState.CloseComplete);
                break;
            case 5:
                this.state.setValue(null);
                break;
            case 6:
                this.state.setValue(null);
                break;
            default:
                this.state.setValue(Boolean.FALSE);
                break;
        }
        return UnitValue.unit;
    }
}
