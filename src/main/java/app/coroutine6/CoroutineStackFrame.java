package app.coroutine6;

/**
 * A frame of a suspended coroutine's call chain: the caller frame leads towards the coroutine's
 * start, and null ends the chain.
 */
public interface CoroutineStackFrame extends CallerFrameProvider {

    @Override
    CoroutineStackFrame getCallerFrame();
}
