/*
 * Draws a circle centred in the view: an optional ring, a filled disc inside it, and then an
 * optional bitmap and a text label on top, styled from CircleView attributes that the constructor
 * reads once. Each setter stores a value and calls invalidate, and onDraw reads the stored fields
 * on every pass, so a change shows on the next frame. When no minimum size is set, onMeasure falls
 * back to 50 px per side. An optional pulse scales the whole view through a ValueAnimator that
 * exists only while the view is attached to a window and pulsing is enabled.
 */
package net.dalnora.app.ui.customviews

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.res.ResourcesCompat
import app.util.AppHelpers
import net.dalnora.app.R
import kotlin.math.ceil
import kotlin.math.min

open class CircleView : View {
    private var fillPaint = Paint()
    private var strokePaint = Paint()
    private var text: String? = null
    private var textPaint = TextPaint()
    private var textBounds = Rect()
    /**
     * The fill and stroke alphas are held as 0–255 paint values, converted from the 0–1 floats
     * that the setters take.
     */
    private var alpha = 0
    private var strokeAlpha = 0
    private var fillColor: Int
    /**
     * The picture is drawn centred at its own pixel size, without scaling.
     */
    private var picture: Bitmap? = null
    private var strokeWidth: Float
    private var strokeColor: Int
    private var textColor: Int
    private var textSize: Int

    constructor(context: Context) : this(context, null) {}

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {}

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int, theme: Int = R.style.Widget_AppDalnora_CircleView) : super(
        context,
        attrs,
        defStyle,
        theme
    ) {
        // theme is passed as the default style resource, so its values apply wherever the layout
        // sets none.
        val a = context.obtainStyledAttributes(attrs, R.styleable.CircleView, defStyle, theme)

        fillColor = a.getInt(R.styleable.CircleView_circle_color, Color.RED)
        strokeColor = a.getInt(R.styleable.CircleView_circle_stroke_color, Color.BLACK)
        // When unset, the defaults are a red fill, a black ring 15 px wide, full opacity, and
        // black text 15 px in size.
        strokeWidth = a.getDimension(R.styleable.CircleView_circle_stroke_width, 15f)
        setAlpha(a.getFloat(R.styleable.CircleView_circle_alpha, 1f))
        setStrokeAlpha(a.getFloat(R.styleable.CircleView_circle_stroke_alpha, 1f))
        text = a.getString(R.styleable.CircleView_circle_text)
        textColor = a.getInt(R.styleable.CircleView_circle_text_color, Color.BLACK)
        textSize = a.getDimensionPixelSize(R.styleable.CircleView_circle_text_size, 15)

        // The value -1 marks "no picture"; setPictureResource uses the same marker.
        val pictureResId = a.getResourceId(R.styleable.CircleView_circle_picture, -1)
        if (pictureResId != -1) {
            picture = AppHelpers.drawableToBitmap(context, pictureResId)
        }

        a.recycle()

        fillPaint.isAntiAlias = true
        fillPaint.style = Paint.Style.FILL

        strokePaint.isAntiAlias = true
        strokePaint.style = Paint.Style.STROKE

        textPaint.isAntiAlias = true
        // onDraw switches the alignment to LEFT before it measures and draws text.
        textPaint.textAlign = Paint.Align.CENTER
        textPaint.typeface = ResourcesCompat.getFont(context, R.font.roboto_regular)
    }

    /**
     * This does not call super, so the view itself never fades; only the fill paint's alpha
     * changes, and the ring, picture and text keep theirs. The ceiling rounds up, so 0.5 × 255 =
     * 127.5 becomes 128.
     */
    override fun setAlpha(alpha: Float) {
        this.alpha = (ceil((alpha * (ALPHA_MAX).toDouble()))).toInt()
        invalidate()
    }

    private fun setStrokeAlpha(strokeAlpha: Float) {
        this.strokeAlpha = ceil(strokeAlpha * ALPHA_MAX).toInt()
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val xOrigin = measuredWidth / 2
        val yOrigin = measuredHeight / 2
        val radius: Int

        // For a square view the two half-origins add up to half the side, each rounded down, so
        // 101 × 101 gives an xOrigin of 50 and a radius of 25 + 25 = 50. Otherwise the shorter
        // side sets the radius; for example, 200 × 100 gives 50.
        if (measuredHeight == measuredWidth) {
            radius = xOrigin / 2 + yOrigin / 2
        } else if (measuredHeight > measuredWidth) {
            radius = measuredWidth / 2
        } else if (measuredWidth > measuredHeight) {
            radius = measuredHeight / 2
        } else {
            radius = 0
        }

        fillPaint.color = fillColor
        fillPaint.alpha = alpha
        strokePaint.color = strokeColor
        strokePaint.alpha = strokeAlpha
        strokePaint.strokeWidth = strokeWidth
        // The ring is drawn on radius − strokeWidth/2 so that its outer edge meets the radius;
        // with a radius of 50 and a width of 15 it spans 35 to 50.
        if (strokeWidth > 0f) {
            canvas.drawCircle(
                    xOrigin.toFloat(),
                    yOrigin.toFloat(),
                    radius - strokeWidth / 2,
                    strokePaint
            )
        }
        // The disc's radius is the smaller origin minus the stroke width, so the disc ends where
        // the ring begins: 50 − 15 = 35 for a 100 × 100 view. With a zero stroke the disc reaches
        // the edge of the shorter side.
        canvas.drawCircle(
                xOrigin.toFloat(),
                yOrigin.toFloat(),
                min((xOrigin - strokeWidth).toDouble(), (yOrigin - strokeWidth).toDouble()).toFloat(),
                fillPaint
        )

        val picture = this.picture
        if (picture != null) {
            // Integer division centres the bitmap; a bitmap larger than the view gets negative
            // offsets and extends past the view's edges.
            val left = (measuredWidth - picture.width) / 2
            val top = (measuredHeight - picture.height) / 2
            canvas.drawBitmap(picture, left.toFloat(), top.toFloat(), null)
        }
        if (text != null) {
            // Text is centered vertically and horizontally.
            canvas.getClipBounds(textBounds)
            val cWidth = textBounds.width()
            val cHeight = textBounds.height()
            textPaint.color = textColor
            textPaint.textSize = textSize.toFloat()
            textPaint.textAlign = Paint.Align.LEFT
            textPaint.getTextBounds(text, 0, text!!.length, textBounds)
            // Subtracting bounds.left and bounds.bottom removes the glyphs' offset from the
            // drawing origin and the baseline. For example, in a 100 px clip with text 40 px wide
            // and a left of 2, x = 50 − 20 − 2 = 28.
            val x = cWidth / 2f - textBounds.width() / 2f - textBounds.left
            val y = cHeight / 2f + textBounds.height() / 2f - textBounds.bottom
            canvas.drawText(text!!, x, y, textPaint)
        }
    }

    final override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val desiredWidth = 50
        val desiredHeight = 50

        var width = 0
        var height = 0

        val minWidth = if (minimumWidth == 0) desiredWidth else minimumWidth
        val minHeight = if (minimumHeight == 0) desiredHeight else minimumHeight

        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)

        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)

        // AT_MOST, as with wrap_content, takes the minimum capped by the available size: 50 in a
        // 300 px parent, 30 in a 30 px one. EXACTLY takes the given size, and UNSPECIFIED takes
        // the minimum.
        when (widthMode) {
            MeasureSpec.AT_MOST -> width = min(minWidth, widthSize)
            MeasureSpec.EXACTLY -> width = widthSize
            MeasureSpec.UNSPECIFIED -> width = minWidth
        }

        when (heightMode) {
            MeasureSpec.AT_MOST -> height = min(minHeight, heightSize)
            MeasureSpec.EXACTLY -> height = heightSize
            MeasureSpec.UNSPECIFIED -> height = minHeight
        }

        setMeasuredDimension(width, height)
    }

    fun setFillColor(fillColor: Int) {
        this.fillColor = fillColor
        invalidate()
    }

    /**
     * This takes whole pixels, while the XML attribute is read as a float dimension.
     */
    fun setStrokeWidth(strokeWidth: Int) {
        this.strokeWidth = strokeWidth.toFloat()
        invalidate()
    }

    fun setStrokeColor(strokeColor: Int) {
        this.strokeColor = strokeColor
        invalidate()
    }

    fun setText(text: String?) {
        this.text = text
        invalidate()
    }

    fun setBitmapPicture(picture: Bitmap) {
        this.picture = picture
        invalidate()
    }

    /** Shows the drawable drawn at its own size (or this view's, when it has none); null shows none. */
    fun setDrawablePicture(drawable: Drawable?) {
        // Drawables without an intrinsic size, such as plain colors, are drawn at the view's
        // current size; before layout the width and height are 0, so the bitmap falls back to 1 ×
        // 1 px.
        picture = drawable?.let {
            val w = if (it.intrinsicWidth > 0) it.intrinsicWidth else maxOf(width, 1)
            val h = if (it.intrinsicHeight > 0) it.intrinsicHeight else maxOf(height, 1)
            Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).also { bitmap ->
                it.setBounds(0, 0, w, h)
                it.draw(Canvas(bitmap))
            }
        }
        invalidate()
    }

    fun setPictureResource(resId: Int) {
        if (resId != -1) {
            picture = AppHelpers.drawableToBitmap(context, resId)
        } else {
            picture = null
        }
        invalidate()
    }

    /**
     * This holds a value only while a pulse runs, and startPulse and stopPulse keep it to one
     * instance.
     */
    private var pulseAnimator: ValueAnimator? = null

    /**
     * While true the circle pulses: it shrinks a little and grows back, over and over. Turning it
     * off stops the pulse and restores the full size.
     */
    var isPulsingAnimationEnabled: Boolean = false
        set(value) {
            // Setting the same value again neither restarts nor stops the animation.
            if (field == value) return
            field = value
            if (value) startPulse() else stopPulse()
        }

    private fun startPulse() {
        // If the view is not yet attached, the start waits for onAttachedToWindow; a running
        // animator is never duplicated.
        if (pulseAnimator != null || !isAttachedToWindow) return
        pulseAnimator = ValueAnimator.ofFloat(1f, PULSE_MIN_SCALE).apply {
            duration = PULSE_DURATION_MS
            // REVERSE with INFINITE repeats goes 1 → 0.7 → 1 and on, and each leg takes 800 ms.
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
            addUpdateListener {
                val scale = it.animatedValue as Float
                scaleX = scale
                scaleY = scale
            }
            start()
        }
    }

    private fun stopPulse() {
        pulseAnimator?.cancel()
        pulseAnimator = null
        // Cancelling leaves the scale wherever the animation reached, so it is reset here.
        scaleX = 1f
        scaleY = 1f
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // This restarts a pulse that was enabled while the view was detached or that
        // onDetachedFromWindow stopped.
        if (isPulsingAnimationEnabled) startPulse()
    }

    override fun onDetachedFromWindow() {
        // The pulse runs forever; it must not outlive the view.
        stopPulse()
        super.onDetachedFromWindow()
    }

    companion object {
        private val ALPHA_MAX = 255
        private const val PULSE_MIN_SCALE = 0.7f
        private const val PULSE_DURATION_MS = 800L
    }

}
