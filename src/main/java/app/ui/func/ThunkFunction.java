package app.ui.func;

import lazy.FunctionBase;

/**
 * A function taking no arguments.
 */
public interface ThunkFunction extends FunctionBase {
    /**
     * @return the function's result.
     */
    Object invoke();
}
