package gk;

/**
 * Holder of a dependency-injection component: c() gives the generated component (or the manager
 * that builds it) for this activity or fragment, created on first use.
 */
public interface c_2 {
    Object c();
}
