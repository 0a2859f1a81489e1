package app.di;

/**
 * The entry point through which the retained view model reaches its component's retained
 * lifecycle: the component is cast to it, then to the component class.
 */
public interface RetainedLifecycleEntryPoint {
}
