package app.di;

/**
 * The entry point through which a service reaches the application component: the application's
 * component is cast to it, then to the component class, to make the service's component.
 */
public interface AuthCallback {
}
