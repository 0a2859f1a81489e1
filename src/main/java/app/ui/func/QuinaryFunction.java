package app.ui.func;

import kotlin.jvm.functions.Function5;
import lazy.FunctionBase;

/**
 * A function taking five arguments.
 */
public interface QuinaryFunction<P1, P2, P3, P4, P5, R> extends FunctionBase<R>, Function5<P1, P2, P3, P4, P5, R> {
    /**
     * @param a The first argument.
     * @param b The second argument.
     * @param c The third argument.
     * @param d The fourth argument.
     * @param e The fifth argument.
     * @return the function's result.
     */
    R invoke(P1 a, P2 b, P3 c, P4 d, P5 e);
}
