package app.ui.func;

import androidx.compose.runtime.s;

import kotlin.jvm.functions.Function7;
import lazy.FunctionBase;

/**
 * A seven-argument function whose last two arguments are a composer and an int flag.
 */
public interface ComposeFunction
        extends FunctionBase<Object>, Function7<Object, Boolean, Object, Object, Object, s, Integer, Object> {
    /**
     * @param a The first argument.
     * @param b The second argument.
     * @param c The third argument.
     * @param d The fourth argument.
     * @param e The fifth argument.
     * @param f The composer.
     * @param g The int flag.
     *
     * @return the function's result.
     */
    @Override
    Object invoke(Object a, Boolean b, Object c, Object d, Object e, s f, Integer g);
}
