/*
 * Wraps a one-argument function and a fixed name as a no-argument action. Invoking it calls the
 * target with the name and returns UnitValue.unit.
 */
package app.failure;

import app.lazy.UnitValue;
import app.ui.func.ThunkFunction;
import app.ui.func.UnaryFunction;

public final class ClearAction implements ThunkFunction {
    public final int kind;
    public final UnaryFunction target;
    public final String name;

    public ClearAction(UnaryFunction target, String name, int kind) {
        this.kind = kind;
        this.target = target;
        this.name = name;
    }

    @Override
    public final Object invoke() {
        // Kind 0 and every other kind both call the target with the stored name, so kind does not
        // change the result.
        switch (kind) {
            case 0:
                target.invoke(name);
                break;
            default:
                target.invoke(name);
                break;
        }
        return UnitValue.unit;
    }
}
