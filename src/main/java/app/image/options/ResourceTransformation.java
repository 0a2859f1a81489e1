/*
 * Transforms a Resource for a width and height, and is itself a CacheKey.
 */
package app.image.options;

import android.content.Context;

import com.bumptech.glide.load.engine.Resource;

public interface ResourceTransformation extends CacheKey {
    Resource transform(Context context, Resource resource, int width, int height);
}
