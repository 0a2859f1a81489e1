package app.ui.func;

import kotlin.jvm.functions.Function3;
import lazy.FunctionBase;

/**
 * A function taking three arguments.
 */
public interface TernaryFunction<P1, P2, P3, R> extends FunctionBase<R>, Function3<P1, P2, P3, R> {
    /**
     * @param a The first argument.
     * @param b The second argument.
     * @param c The third argument.
     * @return the function's result.
     */
    R invoke(P1 a, P2 b, P3 c);
}
