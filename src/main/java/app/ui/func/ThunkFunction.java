package app.ui.func;

import kotlin.jvm.functions.Function0;
import lazy.FunctionBase;

/**
 * A function taking no arguments.
 */
public interface ThunkFunction<R> extends FunctionBase<R>, Function0<R> {
    /**
     * @return the function's result.
     */
    R invoke();
}
