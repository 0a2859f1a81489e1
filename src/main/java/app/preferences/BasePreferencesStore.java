package app.preferences;

import app.camera.core.CameraInfoInternal;
import app.coroutines.SwitchedFactory;
import app.util2.SessionConfig;

import camera.features.DefaultFeature;
import camera.features.ExtendedFeature;
import camera.features.FeatureMode;
import camera.features.FeatureType;
import camera.features.ModeFeature;
import camera.features.StandardFeature;

public abstract class BasePreferencesStore {

    static {
        new DefaultFeature();
        new StandardFeature();
        Object defaultValue = ModeFeature.defaultValue;
        FeatureMode featureMode = FeatureMode.OFF;
        new ModeFeature();
        new ExtendedFeature();
    }

    public abstract FeatureType createStore();

    public BasePreferencesStore() {
        // this is handed out before any subclass constructor has run.
        androidx.datastore.preferences.protobuf.j1_2.B(new SwitchedFactory(this, 19));
    }

    /**
     * The default always migrates. Subclasses may override this to narrow it.
     */
    public boolean shouldMigrate(SessionConfig sessionConfig, CameraInfoInternal cameraInfoInternal) {
        return true;
    }
}
