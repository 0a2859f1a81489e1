/*
 * Relays a lifecycle's start, stop and destroy events to a LifecycleCameraController. Each
 * callback passes on the owner it receives from the event, not the lifecycleOwner stored in the
 * field. The controller therefore follows whatever lifecycle this observer is registered with.
 */
package app.camera2;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

public final class CameraLifecycleObserver implements LifecycleObserver {
    public final LifecycleCameraController cameraController;
    public final LifecycleOwner lifecycleOwner;

    public CameraLifecycleObserver(LifecycleOwner lifecycleOwner, LifecycleCameraController cameraController) {
        this.lifecycleOwner = lifecycleOwner;
        this.cameraController = cameraController;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy(LifecycleOwner owner) {
        // ON_DESTROY is forwarded like the other events; this observer keeps no state of its own
        // to clear.
        this.cameraController.onDestroy(owner);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart(LifecycleOwner owner) {
        this.cameraController.onStart(owner);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop(LifecycleOwner owner) {
        this.cameraController.onStop(owner);
    }
}
