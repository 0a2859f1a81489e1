package app.ui.func;

import androidx.compose.runtime.s;

import lazy.FunctionBase;

/**
 * A seven-argument function whose last two arguments are a composer and an int flag.
 */
public interface ComposeFunction extends FunctionBase {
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
    Object invoke(Object a, Boolean b, Object c, Object d, Object e, s f, Integer g);
}
