package app.platform;

/**
 * The Android SDK level the code runs on, read once. It is looked up by reflection so the class
 * also loads off Android, where {@link #sdkVersion} is null.
 */
public final class SdkInfo {
    public static final Integer sdkVersion;

    static {
        Integer version;
        try {
            Object value = Class.forName("android.os.Build$VERSION").getField("SDK_INT").get(null);
            version = value instanceof Integer ? (Integer) value : null;
        } catch (Throwable ignored) {
            version = null;
        }
        sdkVersion = version;
    }

    private SdkInfo() {
    }
}
