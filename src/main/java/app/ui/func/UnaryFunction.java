package app.ui.func;

import kotlin.jvm.functions.Function1;
import lazy.FunctionBase;

/**
 * A function taking one argument.
 */
public interface UnaryFunction<P1, R> extends FunctionBase<R>, Function1<P1, R> {
    /**
     * @param a The first argument.
     * @return the function's result.
     */
    R invoke(P1 a);
}
