/*
 * Hosts a camera preview SurfaceView with a ScannerOverlay drawn on top that shows corner brackets
 * for aiming. The camera starts only when both a source (pendingStart) and a live surface
 * (surfaceReady) exist. Whichever of setCameraSource and surfaceCreated comes second triggers
 * startCamera. onLayout scales the surface to cover the whole view and crops the overflow, while
 * the overlay keeps the view's own bounds. Setting isCodeRecognized redraws the brackets in green
 * instead of white.
 */
package net.dalnora.app.ui.customviews

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.util.AttributeSet
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.view.children
import net.dalnora.app.R
import com.google.android.gms.common.images.Size
import com.google.android.gms.vision.CameraSource
import com.wootric.androidsdk.utils.ScreenUtils
import java.io.IOException
import kotlin.properties.Delegates
import net.dalnora.app.util.DeviceUtils
import net.dalnora.logging.Logger

class CodeScannerPreview(context: Context?, attrs: AttributeSet?) : ViewGroup(context, attrs), SurfaceHolder.Callback {

    /**
     * Registering this view as the holder callback is how surfaceReady follows the surface's
     * lifecycle.
     */
    private val surfaceView = SurfaceView(context).apply { holder.addCallback(this@CodeScannerPreview) }
    /**
     * Added after the surface, so it is drawn on top of the preview.
     */
    private var overlay: View = ScannerOverlay(context)

    /**
     * Observable calls the block after every assignment, even of the same value. postInvalidate
     * makes it possible to set this from a non-UI thread.
     */
    var isCodeRecognized by Delegates.observable(false) { _, _, _ ->
        overlay.postInvalidate()
    }

    private var cameraSource: CameraSource? = null
    private var surfaceReady = false
    private var pendingStart = false

    init {
        // The grey background stays until startCamera makes it transparent after a successful
        // start.
        if (!DeviceUtils.hasCameraPermission(context!!)) {
            setBackgroundColorRes(R.color.gray)
        }

        addView(surfaceView)
        addView(overlay)
    }

    /**
     * A null source releases the current camera. Otherwise the source is stored and marked
     * pending. It starts now if the surface already exists, or later from surfaceCreated. A failed
     * start is logged, not rethrown.
     */
    fun setCameraSource(source: CameraSource?) {
        if (source == null) {
            releaseCamera()
        } else {
            cameraSource = source
            pendingStart = true
            try {
                startCamera()
            } catch (ioe: IOException) {
                Logger.error(TAG, "Could not start camera source", ioe)
            }
        }
    }

    fun releaseCamera() {
        cameraSource?.release()
    }

    @SuppressLint("MissingPermission")
    private fun startCamera() {
        // After a successful start pendingStart is false, so a later surfaceCreated does not start
        // the source again until setCameraSource is called anew.
        if (!pendingStart || !surfaceReady) {
            return
        }
        cameraSource?.start(surfaceView.holder)
        setBackgroundColorRes(android.R.color.transparent)
        pendingStart = false
    }

    override fun surfaceDestroyed(p0: SurfaceHolder) {
        // From now on startCamera returns early until the next surfaceCreated.
        surfaceReady = false
    }

    override fun surfaceCreated(p0: SurfaceHolder) {
        surfaceReady = true
        try {
            startCamera()
        } catch (ioe: IOException) {
            Logger.error(TAG, "Could not start camera source", ioe)
        }
    }

    override fun surfaceChanged(p0: SurfaceHolder, p1: Int, p2: Int, p3: Int) {
        // Relayout runs one second later, when the source may report a previewSize that onLayout
        // can use instead of the fallback.
        postDelayed({
            requestLayout()
            invalidate()
        }, 1000)
    }

    private fun setBackgroundColorRes(@ColorRes res: Int) {
        // Posting queues the colour change on the UI thread, which also works from init and from a
        // start triggered off the UI thread.
        post {
            surfaceView.setBackgroundColor(ContextCompat.getColor(context, res))
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        Logger.debug(TAG, "onLayout() camera source: $cameraSource")
        // Fallback size, used while there is no source or it reports no preview size yet.
        var previewWidth = 1024
        var previewHeight = 768
        cameraSource?.let { source ->
            val size: Size? = source.previewSize
            Logger.debug(TAG, "preview size: $size")

            if (size != null) {
                previewWidth = size.width
                previewHeight = size.height
            }
        }

        if (isPortrait()) {
            // In portrait the two sides are swapped, so 1024×768 becomes 768×1024. apply returns
            // the old height while its block sets previewHeight to the old width.
            previewWidth = previewHeight.apply { previewHeight = previewWidth }
        }

        val width = r - l
        val height = b - t
        val widthRatio = width / previewWidth.toFloat()
        val heightRatio = height / previewHeight.toFloat()

        // Scale the preview to fill the view and centre it, cropping the overflowing side
        var childWidth = width
        var childHeight = height
        var childXOffset = 0
        var childYOffset = 0
        // Example: a 1080×1920 view with a 768×1024 preview gives widthRatio 1.40625 and
        // heightRatio 1.875. The else branch gives childWidth 768×1.875 = 1440 and childXOffset
        // (1440−1080)/2 = 180, so the surface spans −180 to 1260 horizontally.
        if (widthRatio > heightRatio) {
            childHeight = (previewHeight.toFloat() * widthRatio).toInt()
            childYOffset = (childHeight - height) / 2
        } else {
            childWidth = (previewWidth.toFloat() * heightRatio).toInt()
            childXOffset = (childWidth - width) / 2
        }
        // Only the SurfaceView gets the enlarged, offset frame. The overlay fills exactly the
        // visible bounds, so its brackets sit relative to what the user sees.
        for (child in children) {
            when (child) {
                is SurfaceView -> {
                    child.layout(childXOffset * -1, childYOffset * -1, childWidth - childXOffset, childHeight - childYOffset)
                    Logger.debug(TAG, "view width: ${child.width} view height: ${child.height}")
                }
                else -> child.layout(0, 0, width, height)
            }
        }
    }

    private fun isPortrait(): Boolean {
        val res = context.resources
        return res.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
    }

    /**
     * Being an inner class lets onDraw read isCodeRecognized directly.
     */
    inner class ScannerOverlay(context: Context?) : View(context) {

        private val whitePaint = Paint()
        private val greenPaint = Paint()

        private var currentPaint = Paint()

        /**
         * Both values are converted from dp, so the stroke and the bracket arm length keep the
         * same physical size on any screen density.
         */
        private val strokeWidth = ScreenUtils.dpToPx(20)
        private val cornerLength = ScreenUtils.dpToPx(50)

        private val cornerPoint = PointF(0f, 0f)
        private val cornerPath = Path()
        /**
         * The top-left and top-right bracket positions as fractions of the canvas: x at 11% and
         * 89% of the width, and y at 10% of the height. drawCorner adds the bottom brackets at 90%
         * of the height.
         */
        private val cornerFractions = arrayOf(PointF(0.11f, 0.10f), PointF(0.89f, 0.10f))

        init {
            whitePaint.apply {
                color = Color.WHITE
                style = Paint.Style.STROKE
                strokeWidth = this@ScannerOverlay.strokeWidth
                isAntiAlias = true
            }
            greenPaint.apply {
                color = Color.GREEN
                strokeWidth = this@ScannerOverlay.strokeWidth
                style = Paint.Style.STROKE
                isAntiAlias = true
            }
            // Draws the whole overlay half-transparent over the preview.
            alpha = 0.5f
        }

        override fun onDraw(canvas: Canvas) {
            super.onDraw(canvas)

            currentPaint = if (isCodeRecognized) greenPaint else whitePaint

            // Example: on a 1080×1920 canvas, index 0 starts at (118.8, 192) and its bottom
            // bracket at y 1728. y is set again before each call because drawCorner overwrites it.
            cornerFractions.forEachIndexed { index, cornerPos ->
                cornerPoint.x = canvas?.width!! * cornerPos.x
                cornerPoint.y = canvas.height * cornerPos.y
                drawCorner(canvas, currentPaint, index)
            }
        }

        /**
         * Builds two brackets in one path. Index 0 draws the top-left and bottom-left brackets,
         * with arms pointing right and toward the middle. Any other index draws the top-right and
         * bottom-right brackets, with arms pointing left. Each arm is cornerLength long.
         */
        private fun drawCorner(canvas: Canvas?, paint: Paint, cornerIndex: Int) {
            cornerPath.reset()
            if (cornerIndex == 0) {
                cornerPath.moveTo(cornerPoint.x, cornerPoint.y + cornerLength)
                cornerPath.lineTo(cornerPoint.x, cornerPoint.y)
                cornerPath.lineTo(cornerPoint.x + cornerLength, cornerPoint.y)

                cornerPoint.y = canvas?.height!! * 0.9f
                cornerPath.moveTo(cornerPoint.x + cornerLength, cornerPoint.y)
                cornerPath.lineTo(cornerPoint.x, cornerPoint.y)
                cornerPath.lineTo(cornerPoint.x, cornerPoint.y - cornerLength)
            } else {
                cornerPath.moveTo(cornerPoint.x - cornerLength, cornerPoint.y)
                cornerPath.lineTo(cornerPoint.x, cornerPoint.y)
                cornerPath.lineTo(cornerPoint.x, cornerPoint.y + cornerLength)

                cornerPoint.y = canvas?.height!! * 0.9f
                cornerPath.moveTo(cornerPoint.x, cornerPoint.y - cornerLength)
                cornerPath.lineTo(cornerPoint.x, cornerPoint.y)
                cornerPath.lineTo(cornerPoint.x - cornerLength, cornerPoint.y)
            }

            canvas.drawPath(cornerPath, paint)
        }
    }

    companion object {
        /**
         * Inside a companion object, this::class is the companion's class, so the tag ends in
         * "$Companion".
         */
        private val TAG: String = this::class.java.name
    }
}
