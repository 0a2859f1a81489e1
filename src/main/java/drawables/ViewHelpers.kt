package drawables

import android.content.Context
import android.graphics.Bitmap
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.drawable.toBitmap

/** Drawable helpers for views drawn outside a layout (widgets). */
object ViewHelpers {
    /**
     * The drawable resource drawn into a new bitmap at its intrinsic size (vector drawables
     * included). The caller owns the bitmap and may recycle it.
     */
    @JvmStatic
    fun loadBitmap(context: Context, resId: Int): Bitmap =
        AppCompatResources.getDrawable(context, resId)!!.toBitmap()
}
