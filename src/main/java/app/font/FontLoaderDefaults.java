package app.font;

import app.support.TaggedDispatcher;

import com.google.android.libraries.places.internal.ge0;

// This class serves as a container for shared utility components for font loading.
public abstract class FontLoaderDefaults {
    /**
     * One cache for the whole process. Entries outlive any single FontLoader because every loader
     * uses this same instance.
     */
    public static final TaggedDispatcher fontCache; // The shared cache for loaded fonts.
    
    static {
        TaggedDispatcher cache = new TaggedDispatcher(2);
        fontCache = cache;
    }

    public static final ge0 requestFactory = new ge0(17);
}
