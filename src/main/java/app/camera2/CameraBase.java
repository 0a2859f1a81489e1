/*
 * Abstract base type for camera classes that declares no members beyond CameraDisposable.
 */
package app.camera2;

import app.util2.CameraDisposable;

public abstract class CameraBase implements CameraDisposable {
}
