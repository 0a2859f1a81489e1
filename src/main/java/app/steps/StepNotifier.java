/*
 * Forwards a sensor callback to StepCounter.notifyListeners. Both variants behave identically;
 * StepCounter passes 0 on the step counter path and 1 on the step detector path.
 */
package app.steps;

import app.lazy.UnitValue;
import app.ui.func.ThunkFunction;

public final class StepNotifier implements ThunkFunction {
    public final int variant;

    public final StepCounter stepCounter;

    public StepNotifier(StepCounter stepCounter, int variant) {
        this.variant = variant;
        this.stepCounter = stepCounter;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                this.stepCounter.notifyListeners();
                return UnitValue.unit;
            default:
                this.stepCounter.notifyListeners();
                return UnitValue.unit;
        }
    }
}
