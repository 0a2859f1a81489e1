package callbacks

import kotlin.coroutines.Continuation

/**
 * A continuation of the program's own state machines: resumed with a value or a failure, in the
 * context of the coroutine it belongs to.
 */
interface Resumable : Continuation<Any?>
