package app.di;

/**
 * The entry point through which a fragment reaches its host activity's component: the activity's
 * component is cast to it, then to the component class, to make the fragment's component.
 */
public interface ActivityComponentEntryPoint {
}
