package app.font;

/**
 * The interceptor used when none is given: it leaves every font request as it is.
 */
public final class FontResolveInterceptorDefaults implements FontResolveInterceptor {

    public static final FontResolveInterceptorDefaults INSTANCE = new FontResolveInterceptorDefaults();

    private FontResolveInterceptorDefaults() {
    }
}
