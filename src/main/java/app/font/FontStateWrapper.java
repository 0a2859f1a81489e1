package app.font;

import androidx.compose.runtime.State;

// Exposes the state of an asynchronous font loader as a font result.
public final class FontStateWrapper implements FontResult, State {
    public final AsyncFontLoader source;

    public FontStateWrapper(AsyncFontLoader source) {
        this.source = source;
    }

    /**
     * Reads the loader's flag on every call instead of copying it at construction, so later
     * changes to the loader show up here.
     */
    @Override
    public final boolean isCacheable() {
        AsyncFontLoader state = source;
        return state.cacheable; // Delegates the cacheability check to the underlying loader.
    }

    @Override
    public final Object getValue() {
        AsyncFontLoader state = source;
        return state.getValue(); // Delegates value retrieval to the underlying loader.
    }
}
