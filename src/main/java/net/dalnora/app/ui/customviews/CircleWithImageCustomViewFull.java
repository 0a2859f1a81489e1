/*
 * Draws a filled circle sized from the view bounds with a picture centred on it, and can move the
 * whole view around a circle through its translation. The picture is a bitmap, which wins when
 * set, or a resource id that is decoded on every draw. setCircleTranslation combines circleRadius
 * and offsetAround, both read from attributes with -1 as default, to place the view at a given
 * angle.
 */
package net.dalnora.app.ui.customviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import net.dalnora.app.res.StyleableAttrs;

public class CircleWithImageCustomViewFull extends View {

    private Paint paint;
    private int circleColor;
    private Bitmap picture = null;
    private int pictureResId;
    private int alpha;
    private int centerY;
    private int centerX;
    private int radius;
    private float circleRadius;
    private float offsetAround;

    public CircleWithImageCustomViewFull(Context context,
                                         AttributeSet attrs) {
        super(context, attrs);
        // Creates the paint before attributes are read; readAttributes then overwrites the color
        // and resource id with its own defaults.
        initDefaults();
        readAttributes(attrs);
    }

    private void readAttributes(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(
                attrs,
                StyleableAttrs.CustomCircle
        );
        try {
            // Index 3 is the circle radius, 2 the offset, 0 the color and 1 the picture resource;
            // -1 means unset for the floats and for the resource.
            circleRadius = typedArray.getFloat(3,-1);
            offsetAround = typedArray.getFloat(2,-1);
            circleColor = typedArray.getColor(0,Color.RED);
            pictureResId = typedArray.getResourceId(1,-1);
        } finally {
            typedArray.recycle();
        }
    }

    private void initDefaults() {
        paint = new Paint();
        circleColor = Color.RED;
        pictureResId = -1;
        alpha = 255;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        centerY  = getMeasuredHeight() / 2;
        centerX = getMeasuredWidth() /2;
        // Average of the half-width and half-height in integer steps: a 100x100 view gives 25 + 25
        // = 50, touching every edge, while 200x100 gives 50 + 25 = 75, reaching past the 50 px
        // half-height.
        radius = centerX/2 + centerY/2;

        paint.setColor(circleColor);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setAlpha(alpha);

        canvas.drawCircle(centerX, centerY, radius , paint);

        if (picture != null) {
            int left = (getMeasuredWidth() - picture.getWidth()) / 2;
            int top = (getMeasuredHeight() - picture.getHeight()) / 2;
            canvas.drawBitmap(picture,left,top,null);
        } else if (pictureResId != -1) {
            // Decoded again on every draw while no bitmap is set.
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), pictureResId);
            canvas.drawBitmap(
                    bitmap,
                    (getMeasuredWidth() - bitmap.getWidth())/2,
                    (getMeasuredHeight() - bitmap.getHeight())/2,
                    null
            );
        }
    }

    public int getCircleColor() {
        return circleColor;
    }

    public void setPicture(int picture) {
        // Clears the bitmap so that onDraw falls through to the resource id.
        this.pictureResId = picture;
        this.picture = null;
        invalidate();
    }

    public void setPicture(Bitmap picture) {
        // Takes precedence over any resource id, which is kept.
        this.picture = picture;
        invalidate();
    }

    /**
     * These values come from the last onDraw and are 0 before the first draw.
     */
    public int getcenterY() {return centerY;}

    public int getcenterX() {return centerX;}

    public int getRadius() {return radius;}

    public float getCircle_radius() {return circleRadius;}

    /**
     * Does not move the view; the new radius applies at the next setCircleTranslation.
     */
    public void setCircle_radius(float circle_radius) {this.circleRadius = circle_radius;}

    public float getOffsetAround() {return offsetAround;}

    public void setOffsetAround(float offsetAround) {
        this.offsetAround = offsetAround;
        invalidate();
    }
    public void setCircleTranslation(float angle) {
        // The +90 shift combined with the negated translation makes angle 0 point up: cos 0 and
        // sin 1 give translationY = -circleRadius * (offsetAround + 1). Angle 90 gives x =
        // -distance, so the view moves right and angles run clockwise from the top.
        float angleRad = (float) Math.toRadians((angle+90f) % 360f);
        float x = (float) (this.circleRadius * (this.offsetAround + 1) * Math.cos(angleRad));
        float y = (float) (this.circleRadius * (this.offsetAround + 1) * Math.sin(angleRad));
        this.setTranslationX(-x);
        this.setTranslationY(-y);
    }
}
