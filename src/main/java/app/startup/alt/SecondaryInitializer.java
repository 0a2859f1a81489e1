/*
 * Loading this class registers, once, an IndexedFactory built with 5 on the shared Registry, using
 * the background executor. handler is a volatile ExposureState slot.
 */
package app.startup.alt;

import app.util2.AppUtils;

import app.util2.IndexedFactory;

import app.camera.core.Registry;
import app.camera.core.ExposureState;

public abstract class SecondaryInitializer {
    public static volatile ExposureState handler;

    static {
        Registry.shared.register(AppUtils.getBackgroundExecutor(), new IndexedFactory(5));
    }
}
