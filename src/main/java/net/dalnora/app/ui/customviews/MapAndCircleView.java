/*
 * Shows a map bitmap center-cropped to the view's width over a maximum height and fades it in from
 * transparent. It also draws a dark disc and a thin ring at the center, both sized from the view's
 * current height on every frame. Setting the image and setting the maximum height both rerun the
 * crop. With no image, a blurred placeholder is cropped instead.
 */
package net.dalnora.app.ui.customviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import androidx.appcompat.widget.AppCompatImageView;

import net.dalnora.app.R;

public class MapAndCircleView extends AppCompatImageView
{

    private int maximumMapHeight;
    private Bitmap mapImage;
    private Paint circlePaint = new Paint();

    public MapAndCircleView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public MapAndCircleView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        TypedArray typedArray =
            context.obtainStyledAttributes(
                attrs,
                net.dalnora.app.R.styleable.MapAndCircleView,
                defStyle,
                0
            );
        // Attribute index 0 is read as a pixel size, 100 px if absent. Going through the setter
        // tries a crop, which returns early while the width is still zero.
        setMaximumMapHeight(typedArray.getDimensionPixelSize(0, 100));

        typedArray.recycle();
    }

    public void setMaximumMapHeight(int height)
    {
        if (height < 0) return;

        this.maximumMapHeight = height;
        // Re-crops the current image, or the placeholder when it is null, so the shown map follows
        // the new height.
        setMapImage(this.mapImage);
    }

    public int getMaximumMapHeight()
    {
        return this.maximumMapHeight;
    }

    public void setMapImage(Bitmap img)
    {
        this.mapImage = img;
        // Without an image the blurred placeholder is shown, but no circles are drawn
        if (img == null)
        {
            img = BitmapFactory.decodeResource(getResources(), R.drawable.blur_map);
        }

        // Float division, e.g. 800 px wide over 400 px gives 2. A zero height yields infinity or
        // NaN rather than an exception, and the next line rejects that as well as a zero width
        // before layout.
        float imageAspectRatio = (float) getWidth() / (float) maximumMapHeight;
        if (maximumMapHeight <= 0 || imageAspectRatio <= 0) return;

        // Crop the image around its center to the view's aspect ratio
        Bitmap croppedBitMap;
        // Wider than tall: keep the full width and take a centered band of height/ratio. For a
        // 1000×1000 image and ratio 2, the band starts at y 250 and is 500 tall.
        if (imageAspectRatio > 1)
        {
            croppedBitMap = Bitmap.createBitmap(
                img,
                0,
                Math.round(img.getHeight() * (1 - (1 / imageAspectRatio)) / 2),
                img.getWidth(),
                Math.round(img.getHeight() / imageAspectRatio)
            );
        }
        else
        {
            // Ratio up to 1: keep the full height and take a centered strip of width×ratio. Ratio
            // 0.5 on 1000×1000 starts at x 250 and is 500 wide.
            croppedBitMap = Bitmap.createBitmap(
                img,
                Math.round(img.getWidth() * (1 - imageAspectRatio) / 2),
                0,
                Math.round(img.getWidth() * imageAspectRatio),
                img.getHeight()
            );
        }

        fadeInMap(croppedBitMap);
    }

    private void fadeInMap(Bitmap croppedBitMap)
    {
        TransitionDrawable transitionDrawable = new TransitionDrawable(new Drawable[]{
            new ColorDrawable(getResources().getColor(android.R.color.transparent)),
            new BitmapDrawable(getContext().getResources(), croppedBitMap)
        });

        // Each call installs a new drawable, so the 500 ms fade always restarts from transparent.
        int transitionTime = 500;
        setImageDrawable(transitionDrawable);
        transitionDrawable.startTransition(transitionTime);
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        if (mapImage == null || getMaximumMapHeight() <= 0)
            return;

        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();

        // An unset minimum height falls back to the dalnora_detail_map_min dimension.
        float minHeight = getMinimumHeight() == 0 ?
            (float) getResources().getDimensionPixelSize(R.dimen.dalnora_detail_map_min) :
            (float) getMinimumHeight();
        float maxHeight = (float) getMaximumMapHeight() - 90 * displayMetrics.density;

        // Equals (maxHeight − h) / (maxHeight − minHeight), with h the view height capped at
        // maxHeight. It is 1 at the minimum and 0 at or above the maximum. With density 1 and a
        // maximum of 400, maxHeight is 310 and minHeight 110, so a height of 210 gives 0.5.
        float heightRatio = Math
            .min(getHeight(), (float) getMaximumMapHeight() - 90 * displayMetrics.density) * (-1 / (maxHeight - minHeight))
            + (minHeight / (maxHeight - minHeight) + 1);

        circlePaint.setColor(Color.BLACK);
        circlePaint.setStrokeWidth(1 * displayMetrics.density);
        circlePaint.setStyle(Paint.Style.FILL);
        // Fill opacity runs from 50 at ratio 1 down to 0, so ratio 0.5 gives 25.
        circlePaint.setAlpha(Math.round(50 * heightRatio));
        // Half the width is integer-divided. At density 1, width 400 px and ratio 0.5, the radius
        // is 100 + 110 × 0.5 = 155 px, and the ring reuses it.
        canvas.drawCircle(
            getWidth() / 2,
            getHeight() / 2,
            100 * displayMetrics.density + ((getWidth() / 2) - 90 * (displayMetrics.density)) * heightRatio,
            circlePaint);

        circlePaint.setStyle(Paint.Style.STROKE);
        // The ring fades the opposite way and is fully opaque at ratio 0. Ratio 0.5 gives
        // round(127.5) = 128.
        circlePaint.setAlpha(Math.round(255 * (1 - heightRatio)));
        circlePaint.setAntiAlias(true);
        canvas.drawCircle(
            getWidth() / 2,
            getHeight() / 2,
            100 * displayMetrics.density + ((getWidth() / 2) - 90 * displayMetrics.density) * heightRatio,
            circlePaint);

    }
}
