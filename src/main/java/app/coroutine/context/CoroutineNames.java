/*
 * Runs once at class load and derives three values: a synthetic stack frame named "_COROUTINE."
 * plus FrameMarker's simple name, placed at this initializer's own file and line, and the
 * canonical names of BaseContinuation and CoroutineNames. A throwable raised while reading either
 * canonical name is turned into a failure value by IntrinsicsUtils.createFailure. Whenever
 * Item.lookup returns non-null for that value, the matching fixed kotlin class name is used
 * instead.
 */
package app.coroutine.context;

import app.compat2.IntrinsicsUtils;
import app.coroutine6.BaseContinuation;
import app.lazy.Item;
import frames.FrameMarker;

/**
 * Centralizes coroutine stack-trace helpers and frame recovery utilities.
 */
public abstract class CoroutineNames {
    public static final int DEFAULT_INDEX = 0;

    static {
        Throwable throwable = new Exception();
        String classSimpleName = FrameMarker.class.getSimpleName();
        // Index 0 of a new exception's stack trace is the frame that created it, which is this
        // static initializer.
        StackTraceElement firstElement = throwable.getStackTrace()[DEFAULT_INDEX];
        new StackTraceElement("_COROUTINE.".concat(classSimpleName), "_", firstElement.getFileName(), firstElement.getLineNumber());

        Object baseContinuationName;
        try {
            baseContinuationName = BaseContinuation.class.getCanonicalName();
        } catch (Throwable e) {
            baseContinuationName = IntrinsicsUtils.createFailure(e);
        }
        String baseContinuationNameNow = (String) (Item.lookup(baseContinuationName) != null
                ? "kotlin.coroutines.jvm.internal.BaseContinuationImpl"
                : baseContinuationName);
        Object canonicalName;
        try {
            canonicalName = CoroutineNames.class.getCanonicalName();
        } catch (Throwable e) {
            canonicalName = IntrinsicsUtils.createFailure(e);
        }
        String stackRecoveryClassNameNow = (String) (Item.lookup(canonicalName) != null
                ? "kotlinx.coroutines.internal.StackTraceRecoveryKt"
                : canonicalName);
    }
}
