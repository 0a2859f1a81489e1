package app.font;

// A font result holding a fixed value together with a flag telling whether it may be cached.
public final class FontValue implements FontResult {
    public final Object value; // The resolved font value.
    public final boolean cacheable; // Indicates if the resolved font value can be cached.

    public FontValue(Object value, boolean isCacheable){
        this.value = value;
        this.cacheable = isCacheable;
    }

    @Override
    public final boolean isCacheable() {
        return this.cacheable;
    }

    @Override
    public final Object getValue() {
        return this.value;
    }
}
