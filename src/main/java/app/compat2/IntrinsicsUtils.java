package app.compat2;

/**
 * Helpers for the raw results that continuations are resumed with: a plain value, or a failure
 * made by {@link #createFailure} that carries a throwable.
 */
public final class IntrinsicsUtils {

    private IntrinsicsUtils() {
    }

    /** Wraps {@code exception} as a failed result. */
    public static Object createFailure(Throwable exception) {
        return kotlin.ResultKt.createFailure(exception);
    }

    /** Throws the throwable of a failed result; a successful result passes. */
    public static void throwIfFailure(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }

    /** The throwable of a failed result, or null for a successful one. */
    public static Throwable exceptionOrNull(Object result) {
        return result instanceof kotlin.Result.Failure ? ((kotlin.Result.Failure) result).exception : null;
    }

    /** Same as {@link #throwIfFailure}. */
    public static void throwOnFailure(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }
}
