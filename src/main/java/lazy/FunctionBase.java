package lazy;

/**
 * Common base of the program's function types: a Kotlin function returning {@code R}.
 *
 * @param <R> the function's result type.
 */
public interface FunctionBase<R> extends kotlin.Function<R> {}
