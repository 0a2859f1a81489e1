package app.ui.func;

import lazy.FunctionBase;

/**
 * A function taking six arguments.
 */
public interface SenaryFunction extends FunctionBase {
    /**
     * @param a The first argument.
     * @param b The second argument.
     * @param c The third argument.
     * @param d The fourth argument.
     * @param e The fifth argument.
     * @param f The sixth argument.
     * @return the function's result.
     */
    Object invoke(Object a, Object b, Object c, Object d, Object e, Object f);
}
