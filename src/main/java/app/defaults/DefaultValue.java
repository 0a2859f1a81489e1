package app.defaults;

/** The default value SingletonFactory kind 22 yields: one shared instance. */
public final class DefaultValue {
    public static final DefaultValue INSTANCE = new DefaultValue();

    private DefaultValue() {
    }
}
