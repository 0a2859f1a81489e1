/*
 * Supplies an integer id by reading the held CameraState's value field on every call, so later
 * changes to that state show through; DEFAULT wraps its own fresh CameraState.
 */
package app.camera2;

import app.util2.IdProvider;

public final class CameraIdProvider implements IdProvider {
    public static final CameraIdProvider DEFAULT = new CameraIdProvider(new CameraState());
    public final CameraState state;

    public CameraIdProvider(CameraState state) {
        this.state = state;
    }

    @Override
    public final int getId() {
        return this.state.value;
    }
}
