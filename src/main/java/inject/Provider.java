package inject;

/** Supplies an instance on each get(); whether it is new or shared is the implementation's. */
public interface Provider {
    Object get();
}
