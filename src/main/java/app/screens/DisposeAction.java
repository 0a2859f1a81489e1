/*
 * Thunk that closes a ThemeValue, runs a follow-up action and returns the unit value. All three
 * modes do the same two steps in the same order, so mode never changes the outcome.
 */
package app.screens;

import app.focus.ThemeValue;

import app.lazy.UnitValue;

import app.ui.func.ThunkFunction;

public final class DisposeAction implements ThunkFunction {
    public final int mode;
    public final ThemeValue value;
    public final ThunkFunction action;

    public DisposeAction(ThemeValue value, ThunkFunction action, int mode) {
        this.mode = mode;
        this.value = value;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0:
                {
                    // close runs before action, so the action always sees the value already
                    // closed; if close throws, the action never runs.
                    ThemeValue.close(value);
                    action.invoke();
                    break;
                }
            case 1:
                {
                    ThemeValue.close(value);
                    action.invoke();
                    break;
                }
            default:
                {
                    ThemeValue.close(value);
                    action.invoke();
                    break;
                }
        }
        return UnitValue.unit;
    }
}
