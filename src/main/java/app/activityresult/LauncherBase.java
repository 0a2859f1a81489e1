package app.activityresult;

/**
 * A launcher of an activity-result request: launch starts the request with its input; the result
 * reaches the callback that the launcher was registered with.
 */
public abstract class LauncherBase {

    /** Starts the request for input. */
    public abstract void launch(Object input);
}
