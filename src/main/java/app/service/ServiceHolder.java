package app.service;

/**
 * Gives access to the service container; executors that schedule work read it on each call.
 */
public final class ServiceHolder {
    public final Object container;

    public ServiceHolder(Object container) {
        this.container = container;
    }
}
