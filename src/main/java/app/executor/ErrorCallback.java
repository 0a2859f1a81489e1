/*
 * Callback that ignores its argument and, for every kind, completes the target dispatch adapter
 * and returns the unit value, so kind has no effect on behaviour.
 */
package app.executor;

import app.coroutines.DispatchAdapter;

import app.lazy.UnitValue;

import app.ui.func.UnaryFunction;

public final class ErrorCallback implements UnaryFunction {

    public final int kind;
    public final DispatchAdapter target;

    public ErrorCallback(DispatchAdapter dispatchAdapter, int kind) {
        this.kind = kind;
        this.target = dispatchAdapter;
    }

    @Override
    public final Object invoke(Object error) {
        switch (this.kind) {
            case 0:
                this.target.complete();
                return UnitValue.unit;
            case 1:
                this.target.complete();
                return UnitValue.unit;
            default:
                this.target.complete();
                return UnitValue.unit;
        }
    }
}
