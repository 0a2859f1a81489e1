package app.map.cluster

import android.graphics.Bitmap
import android.util.LruCache

/**
 * maxMemory is in kilobytes, matching sizeOf.
 */
class BitmapLruCache(maxMemory: Int) : LruCache<kotlin.Int, Bitmap>(maxMemory) {

    public override fun sizeOf(key: kotlin.Int, value: Bitmap): kotlin.Int {
        // The cache size will be measured in kilobytes rather than
        // number of items.
        return value.rowBytes * value.height / 1024
    }

    public override fun entryRemoved(
        evicted: kotlin.Boolean,
        key: kotlin.Int?,
        oldValue: Bitmap?,
        newValue: Bitmap?
    ) {
        super.entryRemoved(evicted, key, oldValue, newValue)
        // Removed or replaced bitmaps are recycled, so none may be drawn after it leaves the
        // cache.
        oldValue?.recycle()
    }
}
