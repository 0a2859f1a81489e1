package coroutines;

/** Key of a single context element; the element is found under it and removed by it. */
public interface CoroutineKey extends ContextKey {
}
