package callbacks;

/**
 * An injected host (an activity) that owns the manager building its component; fragments attach
 * only to such hosts.
 */
public interface ComponentManagerHolder extends GeneratedComponent {
    Object componentManager();
}
