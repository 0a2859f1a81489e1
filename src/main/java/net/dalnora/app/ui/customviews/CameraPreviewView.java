package net.dalnora.app.ui.customviews;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import net.dalnora.app.ui.helpers.camera.CameraController;

/**
 * The camera's preview surface. The camera starts when the surface is there and is released when
 * it goes; a pinch on it zooms.
 */
public class CameraPreviewView extends SurfaceView implements SurfaceHolder.Callback {

    public interface CameraPreviewListener {
        /**
         * A pinch moved by movement, in the zoom slider's steps (a zoom level is 1000 of them);
         * false when the camera does not zoom.
         */
        boolean onZoom(float movement);
    }

    /** Slider steps per pixel that the fingers move apart or together. */
    private static final float ZOOM_STEPS_PER_PIXEL = 10f;

    private final CameraController cameraController;
    private final CameraPreviewListener listener;
    private final ScaleGestureDetector scaleDetector;

    public CameraPreviewView(Context context, CameraController cameraController, CameraPreviewListener listener) {
        super(context);
        this.cameraController = cameraController;
        this.listener = listener;
        getHolder().addCallback(this);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                return CameraPreviewView.this.listener.onZoom(
                        (detector.getCurrentSpan() - detector.getPreviousSpan()) * ZOOM_STEPS_PER_PIXEL);
            }
        });
    }

    /** Changes between the front and the back camera. */
    public void switchCamera() {
        cameraController.switchCamera();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        return true;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        cameraController.startCamera(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        cameraController.releaseCamera();
    }
}
