/*
 * Draws a filled, optionally stroked circle whose outline runs up into a point at the top centre
 * of the view, with an optional bitmap and a line of text centred on it. Colors, stroke width,
 * alphas, text and picture come from styled attributes in the constructor and can be changed later
 * through setters that each invalidate. onDraw copies these fields into the three paints on every
 * frame. onMeasure falls back to 50 px per side when no minimum size is set.
 */
package net.dalnora.app.ui.customviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import net.dalnora.app.res.StyleableAttrs;
import net.dalnora.app.ui.util.graphics.BitmapUtils;

import net.dalnora.app.R;

public class ArrowCircleView extends View {

    private int fillColor;
    private int strokeColor;
    private int strokeWidth;
    private int fillAlpha;
    private int strokeAlpha;
    private String text;
    private int textColor;
    private int textSize;
    private boolean textBold;
    private Bitmap picture;

    private Path path;
    private RectF rect;
    private Paint fillPaint;
    private Paint strokePaint;
    private TextPaint textPaint;

    public ArrowCircleView(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.arrowCircleViewStyle);
    }

    public ArrowCircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Runs before the paints are created; the alpha setters it calls only store values, and
        // onDraw applies them later.
        readAttributes(context, attrs, defStyleAttr);

        //fill paint
        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);

        //stroke paint
        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.STROKE);

        //text paint
        textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);

        //path
        path = new Path();

        //rect
        rect = new RectF();
    }

    private void readAttributes(Context context, AttributeSet attrs, int defStyleAttr){
        //read attributes
        TypedArray attributes = context.obtainStyledAttributes(attrs, StyleableAttrs.ArrowCircleView, defStyleAttr, R.style.Widget_AppDalnora_ArrowCircleView);
        // Attribute indices: 1 fill color, 4 stroke color, 5 stroke width, 0 fill alpha, 3 stroke
        // alpha, 6 text, 8 text color, 9 text size, 7 bold, 2 picture resource; the alphas are
        // read as 0..1 floats and converted by their setters.
        fillColor = attributes.getInt(1, Color.RED);
        strokeColor = attributes.getInt(4, Color.BLACK);
        strokeWidth = attributes.getDimensionPixelSize(5, 15);
        setAlpha(attributes.getFloat(0, 1f));
        setStrokeAlpha(attributes.getFloat(3, 1f));
        text = attributes.getString(6);
        textColor = attributes.getInt(8, Color.BLACK);
        textSize = attributes.getDimensionPixelSize(9, 15);
        textBold = attributes.getBoolean(7, false);
        // -1 marks no picture; the picture is decoded once here rather than on every draw.
        int pictureResourceId = attributes.getResourceId(2, -1);

        if (pictureResourceId != -1) {
            picture = BitmapFactory.decodeResource(getResources(), pictureResourceId);
        }

        attributes.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //default width if not specified
        int desired_width = getMinimumWidth() == 0 ? 50 : getMinimumWidth();
        //default height if not specified
        int desired_height = getMinimumHeight() == 0 ? 50 : getMinimumHeight();

        int final_width = desired_width;
        int final_height = desired_height;
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // With no minimum size, AT_MOST 30 gives a width of 30, EXACTLY 200 gives 200 and
        // UNSPECIFIED keeps 50.
        switch(widthMode){
            case MeasureSpec.AT_MOST:  //shouldn't be larger than the given size
                final_width = Math.min(desired_width, widthSize);
                break;
            case MeasureSpec.EXACTLY:  //must be exactly the given size
                final_width = widthSize;
                break;
            case MeasureSpec.UNSPECIFIED:  //keep the desired size
                break;
            default:
                break;
        }

        switch(heightMode){
            case MeasureSpec.AT_MOST:
                final_height = Math.min(desired_height, heightSize);
                break;
            case MeasureSpec.EXACTLY:
                final_height = heightSize;
                break;
            case MeasureSpec.UNSPECIFIED:
                break;
            default:
                break;
        }

        setMeasuredDimension(final_width, final_height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int centerX = getMeasuredWidth() / 2;
        int centerY = getMeasuredHeight() / 2;

        fillPaint.setColor(fillColor);
        fillPaint.setAlpha(fillAlpha);
        strokePaint.setColor(strokeColor);
        strokePaint.setAlpha(strokeAlpha);
        strokePaint.setStrokeWidth(strokeWidth);
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        textPaint.setFakeBoldText(textBold);

        //rect position
        rect.set(24, 24, getMeasuredWidth() - 24, getMeasuredHeight() - 24);

        //path
        path.reset();
        // Angles are degrees clockwise from 3 o'clock: the arc starts at -79, 11 degrees right of
        // the top, and sweeps 338 to 259, 11 degrees left of it, leaving a 22 degree gap at the
        // top.
        path.addArc(rect, -79, 338);
        // From the arc end the path runs to the top edge at the horizontal centre, and close()
        // returns to the arc start, which forms the point.
        path.lineTo(centerX, 0);
        path.close();

        canvas.drawPath(path, fillPaint);

        // A Paint stroke of width 0 still draws a hairline, so the outline is skipped instead.
        if (strokeWidth > 0) {
            canvas.drawPath(path, strokePaint);
        }

        // The picture is centred at its own pixel size and is not scaled to the circle.
        if (picture != null) {
            int x = (getMeasuredWidth() - picture.getWidth()) / 2;
            int y = (getMeasuredHeight() - picture.getHeight()) / 2;
            canvas.drawBitmap(picture, x, y, null);
        }

        if (text != null) {
            // ascent is negative and descent positive, so subtracting their mean moves the
            // baseline down to centre the glyphs; ascent -28 and descent 8 put the baseline 10 px
            // below centerY.
            int yPos = (int) (centerY - ((textPaint.descent() + textPaint.ascent()) / 2));
            canvas.drawText(text, centerX, yPos, textPaint);
        }
    }

    public void setFillColor(int fillColor) {
        this.fillColor = fillColor;
        invalidate();
    }

    public void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        invalidate();
    }

    @Override
    public void setAlpha(float alpha) {
        // Overrides View.setAlpha without calling super, so only the fill fades, not the whole
        // view; 0.5 becomes ceil(127.5) = 128.
        this.fillAlpha = (int) Math.ceil(255f * alpha);
        invalidate();
    }

    public void setStrokeAlpha(float strokeAlpha) {
        // Same 0..1 to 0..255 conversion as the fill alpha.
        this.strokeAlpha = (int) Math.ceil(255f * strokeAlpha);
        invalidate();
    }

    public void setText(String text) {
        this.text = text;
        invalidate();
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        invalidate();
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
        invalidate();
    }

    public void setTextBold(boolean textBold) {
        this.textBold = textBold;
        invalidate();
    }

    public void setBitmapPicture(Bitmap picture) {
        this.picture = picture;
        invalidate();
    }

    public void setDrawablePicture(Drawable drawable) {
        // BitmapUtils converts the drawable; the result replaces any earlier picture.
        this.picture = BitmapUtils.toBitmap(drawable);
        invalidate();
    }

    public void setPictureResource(int pictureResourceId) {
        // -1 leaves the current picture in place.
        if (pictureResourceId != -1) {
            picture = BitmapFactory.decodeResource(getResources(), pictureResourceId);
        }
        invalidate();
    }
}
