package app.ui.func;

import lazy.FunctionBase;

/**
 * A function type without a declared invoke method.
 */
public interface MarkerFunction<R> extends FunctionBase<R> {}
