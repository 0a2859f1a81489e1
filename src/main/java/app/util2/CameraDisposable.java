package app.util2;

/**
 * Type that CameraBase implements. CameraBase adds no members and nothing in the tree calls
 * through this type, so it declares none.
 */
public interface CameraDisposable {}
