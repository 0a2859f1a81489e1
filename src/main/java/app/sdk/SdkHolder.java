/*
 * When the class loads, it registers a DataHolder(3) with the default CameraStateRegistry, paired
 * with the background executor. instance starts as null.
 */
package app.sdk;

import app.util2.AppUtils;

import app.util2.DataHolder;

import app.camera.core.CameraStateRegistry;

import app.camera.core.ExposureState;

public abstract class SdkHolder {
    public static volatile ExposureState instance;

    static {
        CameraStateRegistry registry = CameraStateRegistry.DEFAULT;
        registry.register(AppUtils.getBackgroundExecutor(), new DataHolder(3));
    }
}
