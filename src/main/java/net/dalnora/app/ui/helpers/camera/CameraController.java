package net.dalnora.app.ui.helpers.camera;

import android.app.Activity;
import android.hardware.Camera;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import net.dalnora.logging.Logger;

/**
 * The selfie screen's camera, on the platform camera: it opens the front or back camera on the
 * preview's surface, keeps the flash mode and zoom, and takes a picture when the phone is shaken.
 * The picture goes to a file of the app, which the listener is given.
 */
@SuppressWarnings("deprecation")
public class CameraController {

    private static final String TAG = "CameraController";

    public enum FlashMode {
        AUTO, OFF, ON
    }

    public interface CameraListener {
        /** The preview is running, so a shake can take a picture. */
        void onCameraStarted();

        void onPictureTaken(File fileDescriptor);
    }

    private final Activity activity;
    private final CameraListener listener;

    private Camera camera;
    private SurfaceHolder holder;
    private boolean frontCamera = true;
    private FlashMode flashMode = FlashMode.AUTO;
    private boolean takingPicture;

    public CameraController(Activity activity, CameraListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    /** Opens the chosen camera on holder's surface and starts its preview. */
    public void startCamera(SurfaceHolder holder) {
        this.holder = holder;
        releaseCamera();
        int cameraId = findCamera(frontCamera);
        if (cameraId < 0) {
            // A phone with one camera only: use the one there is.
            cameraId = findCamera(!frontCamera);
            if (cameraId < 0) {
                return;
            }
            frontCamera = !frontCamera;
        }
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        try {
            camera = Camera.open(cameraId);
            camera.setDisplayOrientation(displayOrientation(info));
            Camera.Parameters parameters = camera.getParameters();
            // The picture's EXIF orientation, which the picture screen turns the picture by.
            parameters.setRotation(pictureRotation(info));
            camera.setParameters(parameters);
            applyFlashMode();
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (IOException | RuntimeException e) {
            Logger.error(TAG, "Camera could not be started", e);
            releaseCamera();
            return;
        }
        listener.onCameraStarted();
    }

    /** Changes between the front and the back camera, on the same surface. */
    public void switchCamera() {
        frontCamera = !frontCamera;
        if (holder != null) {
            startCamera(holder);
        }
    }

    /** Starts the camera again, as after the phone was turned. */
    public void reset() {
        if (holder != null) {
            startCamera(holder);
        }
    }

    public void releaseCamera() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
        takingPicture = false;
    }

    public boolean isFrontCamera() {
        return frontCamera;
    }

    /** The open camera has a flash (a front camera usually has none). */
    public boolean isFlashAvailable() {
        if (camera == null) {
            return false;
        }
        List<String> modes = camera.getParameters().getSupportedFlashModes();
        return modes != null && modes.contains(Camera.Parameters.FLASH_MODE_ON);
    }

    public FlashMode getFlashMode() {
        return flashMode;
    }

    /** Auto, then on, then off, then auto again. */
    public void toggleFlashMode() {
        switch (flashMode) {
            case AUTO:
                flashMode = FlashMode.ON;
                break;
            case ON:
                flashMode = FlashMode.OFF;
                break;
            default:
                flashMode = FlashMode.AUTO;
                break;
        }
        applyFlashMode();
    }

    public boolean isZoomSupported() {
        return camera != null && camera.getParameters().isZoomSupported();
    }

    public int getMaxZoom() {
        return isZoomSupported() ? camera.getParameters().getMaxZoom() : 0;
    }

    /** Sets the zoom level, 0 to {@link #getMaxZoom()}; a larger value gives the largest. */
    public void setZoom(int zoom) {
        if (!isZoomSupported()) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        parameters.setZoom(Math.max(0, Math.min(zoom, parameters.getMaxZoom())));
        camera.setParameters(parameters);
    }

    /** A shake takes a picture, unless one is being taken. */
    public void onShake(int intensity) {
        if (camera == null || takingPicture) {
            return;
        }
        takingPicture = true;
        camera.takePicture(null, null, (data, taken) -> {
            takingPicture = false;
            taken.startPreview();
            File file = new File(activity.getCacheDir(), "selfie_" + System.currentTimeMillis() + ".jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(data);
            } catch (IOException e) {
                Logger.error(TAG, "Picture could not be written", e);
                return;
            }
            listener.onPictureTaken(file);
        });
    }

    private void applyFlashMode() {
        if (!isFlashAvailable()) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        switch (flashMode) {
            case AUTO:
                parameters.setFlashMode(Camera.Parameters.FLASH_MODE_AUTO);
                break;
            case ON:
                parameters.setFlashMode(Camera.Parameters.FLASH_MODE_ON);
                break;
            case OFF:
                parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                break;
        }
        camera.setParameters(parameters);
    }

    private static int findCamera(boolean front) {
        int facing = front ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int id = 0; id < Camera.getNumberOfCameras(); id++) {
            Camera.getCameraInfo(id, info);
            if (info.facing == facing) {
                return id;
            }
        }
        return -1;
    }

    private int screenDegrees() {
        switch (activity.getWindowManager().getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                return 270;
            default:
                return 0;
        }
    }

    // The preview's rotation for the screen's; the front camera's preview is mirrored.
    private int displayOrientation(Camera.CameraInfo info) {
        int degrees = screenDegrees();
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            return (360 - (info.orientation + degrees) % 360) % 360;
        }
        return (info.orientation - degrees + 360) % 360;
    }

    private int pictureRotation(Camera.CameraInfo info) {
        int degrees = screenDegrees();
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            return (info.orientation + degrees) % 360;
        }
        return (info.orientation - degrees + 360) % 360;
    }
}
