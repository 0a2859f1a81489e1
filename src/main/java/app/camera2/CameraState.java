package app.camera2;

/**
 * Mutable holder of the current camera id. CameraIdProvider reads value on every getId call, so
 * providers sharing one CameraState follow its changes.
 */
public final class CameraState {
    public int value;
}
