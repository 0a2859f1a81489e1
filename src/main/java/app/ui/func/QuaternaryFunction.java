package app.ui.func;

import lazy.FunctionBase;

/**
 * A function taking four arguments.
 */
public interface QuaternaryFunction extends FunctionBase {
    /**
     * @param a The first argument.
     * @param b The second argument.
     * @param c The third argument.
     * @param d The fourth argument.
     * @return the function's result.
     */
    Object invoke(Object a, Object b, Object c, Object d);
}
