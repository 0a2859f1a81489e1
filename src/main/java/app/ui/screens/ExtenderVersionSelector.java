package app.ui.screens;

import androidx.camera.extensions.impl.ExtensionVersionImpl;

import com.google.android.gms.internal.measurement.g4_2;

/**
 * Picks the vendor runtime version reported by {@link ExtensionVersionImpl} when it matches the
 * requested version's kind.
 */
public final class ExtenderVersionSelector extends ScreenHelpers {

    private static final String TAG = "ExtenderVersion";

    public static ExtensionVersionImpl extensionVersion;

    public RuntimeVersion selectedRuntime;

    public ExtenderVersionSelector() {
        // The static vendor version object is created once and shared by later instances.
        if (extensionVersion == null) {
            extensionVersion = new ExtensionVersionImpl();
        }
        RuntimeSpec requested = RuntimeSpec.DEFAULT;
        RuntimeVersion desiredVersion = RuntimeVersion.fromApiVersion(
                extensionVersion.checkApiVersion(requested.version.toString()));
        // Only keep the vendor version when its kind matches the requested one.
        if (desiredVersion != null && requested.version.kind == desiredVersion.kind) {
            // Without a reported version of the same kind, selectedRuntime stays null and is
            // logged as null.
            selectedRuntime = desiredVersion;
        }
        g4_2.x(TAG, "Selected vendor runtime: " + selectedRuntime);
    }

    @Override
    public RuntimeVersion getCurrentVersion() {
        // May return null when no matching vendor version was found.
        return selectedRuntime;
    }
}
