package app.ui.func;

import lazy.FunctionBase;

/**
 * A function taking two arguments.
 */
public interface BinaryFunction extends FunctionBase {
    /**
     * @param a The first argument.
     * @param b The second argument.
     * @return the function's result.
     */
    Object invoke(Object a, Object b);
}
