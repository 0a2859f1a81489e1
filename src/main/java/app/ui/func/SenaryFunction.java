package app.ui.func;

import kotlin.jvm.functions.Function6;
import lazy.FunctionBase;

/**
 * A function taking six arguments.
 */
public interface SenaryFunction<P1, P2, P3, P4, P5, P6, R> extends FunctionBase<R>, Function6<P1, P2, P3, P4, P5, P6, R> {
    /**
     * @param a The first argument.
     * @param b The second argument.
     * @param c The third argument.
     * @param d The fourth argument.
     * @param e The fifth argument.
     * @param f The sixth argument.
     * @return the function's result.
     */
    R invoke(P1 a, P2 b, P3 c, P4 d, P5 e, P6 f);
}
