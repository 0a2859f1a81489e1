package app.ui.func;

import lazy.FunctionBase;

/**
 * A function taking one argument.
 */
public interface UnaryFunction extends FunctionBase {
    /**
     * @param a The first argument.
     * @return the function's result.
     */
    Object invoke(Object a);
}
