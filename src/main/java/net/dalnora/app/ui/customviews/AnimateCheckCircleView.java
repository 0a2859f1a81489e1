/*
 * Draws a check mark or a cross over the circle painted by the parent CircleView, either at once
 * or stroke by stroke through a ValueAnimator. One progress value drives onDraw: in check mode it
 * runs from 0 to 1 across two strokes, in cross mode from 0 to 2 across two diagonals, and
 * circleMode picks which reading applies. The point arrays hold coordinates only after
 * onSizeChanged has run. setChecked jumps progress to the end of the current mode, and the start
 * methods and reset switch modes. The animating flag both blocks overlapping animations and lets
 * reset stop a running one.
 */
package net.dalnora.app.ui.customviews;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;

import net.dalnora.app.res.StyleableAttrs;

import net.dalnora.app.R;

public class AnimateCheckCircleView extends CircleView{

    private int lineColor;
    private int strokeWidth;
    private int animationDuration;

    private Paint linePaint;

    private boolean checked;
    /**
     * In check mode 0 draws nothing and 1 the whole check; in cross mode 2 is the whole cross.
     */
    private float progress;

    /**
     * True while an animator drives progress; each update listener cancels its animator as soon as
     * this is cleared, which is how reset stops an animation.
     */
    private boolean animating;
    private boolean circleMode; //false - CHECK ANIMATION,true - CIRCLE ANIMATION

    /**
     * Check mark as x,y pairs: start, bend, end, filled in by onSizeChanged.
     */
    private float[] linePoints = new float[6];
    /**
     * Cross corners in the order top-left, top-right, bottom-left, bottom-right; entries stay null
     * until onSizeChanged runs.
     */
    private PointF[] cornerPoints = new PointF[4];

    public interface AnimationEndListener{
        void onAnimationEnd();
    }

    public AnimateCheckCircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Set before init so that setChecked, called while attributes are read, picks the
        // check-mode end value 1.
        circleMode = false;
        init(context, attrs, defStyleAttr, R.style.Widget_AppDalnora_AnimateCheckCircleView);
    }

    public AnimateCheckCircleView(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.animateCheckCircleViewStyle);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes){
        readAttributes(context, attrs, defStyleAttr, defStyleRes);

        //line
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setStrokeWidth(strokeWidth);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeJoin(Paint.Join.ROUND);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        // Rounds the joins between path segments with a 10 px radius.
        linePaint.setPathEffect(new CornerPathEffect(10));
        linePaint.setColor(lineColor);
    }

    private void readAttributes(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes){
        // Index 2 gives the line color, 3 the stroke width (default 4 px), 0 the animation
        // duration in ms (default 150) and 1 the initial checked state.
        TypedArray attributes = context.obtainStyledAttributes(attrs, StyleableAttrs.AnimateCheckCircleView,defStyleAttr, defStyleRes);
        lineColor = attributes.getColor(2, Color.WHITE);
        strokeWidth = attributes.getDimensionPixelSize(3, 4);
        animationDuration = attributes.getInteger(0, 150);
        // Routed through setChecked so that progress, not only the flag, reflects the initial
        // state.
        setChecked(attributes.getBoolean(1, false));
        attributes.recycle();
    }

    //check mark points (start, middle, end) and corner points of the cross
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // The smaller padded side is used so the figure fits a square inside the content area.
        int minSize = Math.min(w - getPaddingLeft() - getPaddingRight(),
                h- getPaddingBottom() - getPaddingTop());
        float size2 = minSize/2f;
        float size6 = size2/3f;

        // With minSize 120 (size2 60, size6 20) and no padding, the check runs from (30, 60) down
        // to the bend at (50, 80) and up to (90, 40).
        linePoints[0] = size2/2 + getPaddingLeft();
        linePoints[1] = size2 + getPaddingTop();
        linePoints[2] = 5f * size2 / 6f + getPaddingLeft();
        linePoints[3] = size2 + size6 + getPaddingTop();
        linePoints[4] = 1.5f * size2 + getPaddingLeft();
        linePoints[5] = size2 - size6 + getPaddingTop();

        // Cross corners form a square of side 2*size6 around (size2, size2), shifted by the left
        // and top padding. With size2 = 60 that is 40..80 on both axes.
        cornerPoints[0] = new PointF(size2 - size6 + getPaddingLeft(), size2 - size6 + getPaddingTop());
        cornerPoints[1] = new PointF(size2 + size6 + getPaddingLeft(), size2 - size6 + getPaddingTop());
        cornerPoints[2] = new PointF(size2 - size6 + getPaddingLeft(), size2 + size6 + getPaddingTop());
        cornerPoints[3] = new PointF(size2 + size6 + getPaddingLeft(), size2 + size6 + getPaddingTop());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Reapplied on every frame, which is how setLineColor takes effect after its invalidate.
        linePaint.setColor(lineColor);

        if(!circleMode){
            if(progress > 0){
                // The first third of progress draws the short stroke, scaled by 3 so it is
                // complete at 1/3; progress 1/6 reaches (40, 70), halfway from (30, 60) to (50,
                // 80) in the example above.
                if (progress < 1f/3f) { //draw first line
                    float endX = linePoints[0] +
                            (linePoints[2] - linePoints[0]) * progress * 3f;
                    float endY = linePoints[1] + (linePoints[3] - linePoints[1]) * progress * 3f;
                    canvas.drawLine(linePoints[0], linePoints[1], endX, endY, linePaint);
                } else { //draw second line
                    // The remaining two thirds are scaled by 1.5 so the long stroke completes at
                    // progress 1, since (1 - 1/3) * 1.5 = 1; the short stroke is drawn whole
                    // first.
                    float endX = linePoints[2] + (linePoints[4] - linePoints[2]) * (progress - 1f/3f) * 1.5f;
                    float endY = linePoints[3] + (linePoints[5] - linePoints[3]) * (progress - 1f/3f) * 1.5f;
                    canvas.drawLine(linePoints[0], linePoints[1], linePoints[2], linePoints[3], linePaint);
                    canvas.drawLine(linePoints[2], linePoints[3], endX, endY, linePaint);
                }
            }
        } else {  //draw cross
            // The first unit of progress grows the top-left to bottom-right diagonal.
            if (progress >= 0 && progress <= 1f) {
                float endX = cornerPoints[0].x + (cornerPoints[3].x - cornerPoints[0].x) * progress;
                float endY = cornerPoints[0].y + (cornerPoints[3].y - cornerPoints[0].y) * progress;
                canvas.drawLine(cornerPoints[0].x, cornerPoints[0].y, endX, endY, linePaint);
            } else if (progress > 1f && progress <= 2f) { //draw two lines
                float endX2 = cornerPoints[1].x + (cornerPoints[2].x - cornerPoints[1].x) * (progress - 1f);
                float endY2 = cornerPoints[1].y + (cornerPoints[2].y - cornerPoints[1].y) * (progress - 1f);
                canvas.drawLine(cornerPoints[1].x, cornerPoints[1].y, endX2, endY2, linePaint);
                canvas.drawLine(cornerPoints[0].x, cornerPoints[1].y, cornerPoints[3].x, cornerPoints[3].y, linePaint);
            }
        }
    }

    public void setLineColor(int lineColor) {
        this.lineColor = lineColor;
        invalidate();
    }

    public void setChecked(boolean checked) {
        if(checked) {
            // Jumps to the end value of the current mode so the finished figure shows without
            // animating.
            this.progress = circleMode ? 2f : 1;
        } else {
            this.progress = 0f;
        }
        this.checked = checked;
        invalidate();
    }

    //CHECK ANIMATION
    public void startCheckAnimation(final AnimationEndListener endListener){
        // Ignored while any animation is running, including one of the other kind.
        if(animating) return;
        animating = true;
        circleMode = false; //draw check
        // One unit of progress over animationDuration ms; the eased value reaches onDraw through
        // the progress field.
        final ValueAnimator animator = ValueAnimator.ofFloat(0, 1f).setDuration(animationDuration);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.start();
        animator.addUpdateListener(animation -> {
            // reset cleared the flag, so this animator stops and progress stays as reset left it.
            if(!animating) {
                animator.cancel();
                return;
            }

            progress = (float) animation.getAnimatedValue();
            invalidate();
            // animating and checked are updated before the listener runs, so the listener can
            // start a new animation straight away.
            if(progress >= 1f){
                animating = false;
                checked = true;
                if(endListener != null) endListener.onAnimationEnd();
            }
        });
    }

    //CIRCLE ANIMATION
    public void startCircleAnimation(final AnimationEndListener endListener){
        if(animating) return;
        animating = true;
        circleMode = true; //draw cross
        // Two units of progress over twice the duration, so each diagonal takes animationDuration
        // ms.
        final ValueAnimator animator = ValueAnimator.ofFloat(0, 2f).setDuration(animationDuration*2);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.start();
        animator.addUpdateListener(animation -> {
            if(!animating) {
                animator.cancel();
                return;
            }
            progress = (float) animation.getAnimatedValue();
            invalidate();
            // Same end handling as the check animation, at the cross end value 2.
            if(progress >= 2f){
                animating = false;
                checked = true;
                if(endListener != null) endListener.onAnimationEnd();
            }
        });
    }

    /**
     * Stops any running animation through the animating flag and clears the figure; checked keeps
     * its value.
     */
    public void reset(){
        animating = false;
        circleMode = false;
        progress = 0f;
        invalidate();
    }
}
