package app.ui.func;

import lazy.FunctionBase;

/**
 * A function taking three arguments.
 */
public interface TernaryFunction extends FunctionBase {
    /**
     * @param a The first argument.
     * @param b The second argument.
     * @param c The third argument.
     * @return the function's result.
     */
    Object invoke(Object a, Object b, Object c);
}
