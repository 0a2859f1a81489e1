package coroutines;

import kotlin.coroutines.CoroutineContext;

/** Key under which an element is stored in a coroutine context. */
public interface ContextKey extends CoroutineContext.Key<CoroutineContext.Element> {
}
