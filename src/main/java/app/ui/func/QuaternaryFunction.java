package app.ui.func;

import kotlin.jvm.functions.Function4;
import lazy.FunctionBase;

/**
 * A function taking four arguments.
 */
public interface QuaternaryFunction<P1, P2, P3, P4, R> extends FunctionBase<R>, Function4<P1, P2, P3, P4, R> {
    /**
     * @param a The first argument.
     * @param b The second argument.
     * @param c The third argument.
     * @param d The fourth argument.
     * @return the function's result.
     */
    R invoke(P1 a, P2 b, P3 c, P4 d);
}
