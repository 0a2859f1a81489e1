package app.font;

// Interface for interceptors that adjust how fonts are resolved.
public interface FontResolveInterceptor {
    // Initializing this interface also initializes the shared defaults instance.
    boolean INITIALIZED = initialize();

    /**
     * Always returns true. What matters is that calling it loads FontResolveInterceptorDefaults.
     */
    static boolean initialize() {
        FontResolveInterceptorDefaults instance = FontResolveInterceptorDefaults.INSTANCE;
        return true;
    }

}
