/*
 * Single-method contract that measures between Float initial and target values and takes an
 * AnimateContinuation.
 */
package app.layout;

import app.coroutines.FloatConverter;
import app.ui.func.UnaryFunction;

public interface Measurer {
    Object measure(FloatConverter converter, Float initial, Float target, UnaryFunction block, AnimateContinuation continuation);
}
