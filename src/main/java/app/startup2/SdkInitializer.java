/*
 * Loading this class registers, once, an IndexedFactory built with 4 on Registry.shared, using the
 * background executor. handler is a volatile ExposureState slot.
 */
package app.startup2;

import app.util2.AppUtils;

import app.util2.IndexedFactory;

import app.camera.core.Registry;
import app.camera.core.ExposureState;

public abstract class SdkInitializer {
    public static volatile ExposureState handler;

    static {
        Registry.shared.register(AppUtils.getBackgroundExecutor(), new IndexedFactory(4));
    }
}
