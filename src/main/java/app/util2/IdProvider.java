package app.util2;

/**
 * Supplies an id each time it is read (CameraIdProvider reads it from its CameraState).
 */
public interface IdProvider {
    int getId();
}
