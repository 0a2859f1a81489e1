package functions;

/** Produces a value on each call, such as a fresh collection or a provider of a dependency. */
public interface Producer {
    Object call();
}
