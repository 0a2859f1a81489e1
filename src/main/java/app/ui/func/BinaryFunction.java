package app.ui.func;

import kotlin.jvm.functions.Function2;
import lazy.FunctionBase;

/**
 * A function taking two arguments.
 */
public interface BinaryFunction<P1, P2, R> extends FunctionBase<R>, Function2<P1, P2, R> {
    /**
     * @param a The first argument.
     * @param b The second argument.
     * @return the function's result.
     */
    R invoke(P1 a, P2 b);
}
