package viewmodel;

/**
 * Entry point through which the view model factory reaches the activity's component: the
 * component implements it, and the factory reads the view model keys, parent and scope from the
 * component itself.
 */
public interface AuthError {
}
