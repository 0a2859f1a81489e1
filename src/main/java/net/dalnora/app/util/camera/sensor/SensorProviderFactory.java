package net.dalnora.app.util.camera.sensor;

/** Hands out the one {@link SensorProvider} of the app. */
public final class SensorProviderFactory {

    private static SensorProvider instance;

    private SensorProviderFactory() {
    }

    public static synchronized SensorProvider getInstance() {
        if (instance == null) {
            instance = new SensorProvider();
        }
        return instance;
    }
}
