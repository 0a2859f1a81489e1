package app.ui.func;

import lazy.FunctionBase;

/**
 * A function taking five arguments.
 */
public interface QuinaryFunction extends FunctionBase {
    /**
     * @param a The first argument.
     * @param b The second argument.
     * @param c The third argument.
     * @param d The fourth argument.
     * @param e The fifth argument.
     * @return the function's result.
     */
    Object invoke(Object a, Object b, Object c, Object d, Object e);
}
