package net.dalnora.app.ui.util.bitmap;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

/**
 * Bitmap shaping for images shown in cards.
 */
public final class BitmapUtils {
    private BitmapUtils() {
    }

    /**
     * A copy of {@code source} with its corners rounded to {@code cornerRadius} pixels; the
     * corners outside the curve are transparent. The source bitmap is recycled, as image loaders
     * expect of a transformation that returns a new bitmap.
     */
    public static Bitmap getRoundedCornerBitmap(Bitmap source, int cornerRadius) {
        Bitmap output = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        RectF rect = new RectF(0f, 0f, source.getWidth(), source.getHeight());
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
        if (output != source) {
            source.recycle();
        }
        return output;
    }
}
