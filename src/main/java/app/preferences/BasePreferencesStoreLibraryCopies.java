// Copies of library internals that no code of the program calls, moved out of BasePreferencesStore.java; left out of the build.
package app.preferences;

import app.camera.core.CameraInfoInternal;
import app.util2.SessionConfig;

import camera.features.DefaultFeature;
import camera.features.ExtendedFeature;
import camera.features.FeatureMode;
import camera.features.ModeFeature;
import camera.features.StandardFeature;

// ---- Moved from BasePreferencesStore.java: the static initializer (CameraX feature-group classes) and
// shouldMigrate(SessionConfig, CameraInfoInternal) (CameraX GroupableFeature). No file subclasses
// BasePreferencesStore or calls shouldMigrate.
abstract class BasePreferencesStoreLibraryCopies {

    static {
        new DefaultFeature();
        new StandardFeature();
        Object defaultValue = ModeFeature.defaultValue;
        FeatureMode featureMode = FeatureMode.OFF;
        new ModeFeature();
        new ExtendedFeature();
    }

    /**
     * The default always migrates. Subclasses may override this to narrow it.
     */
    public boolean shouldMigrate(SessionConfig sessionConfig, CameraInfoInternal cameraInfoInternal) {
        return true;
    }
}
