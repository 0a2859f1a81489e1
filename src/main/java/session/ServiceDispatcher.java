/*
 * One class serving several callback interfaces, with the variant number choosing the behavior in
 * each. As a component creator it forwards the lookup to a sessions or transport registrar factory
 * method. As a version provider it reports the app's target or minimum SDK level as text, and as a
 * value action it logs scan failures, mapping BLE scan error reasons to messages. The variant is
 * fixed at construction, and the ScanController constructor sets 27.
 */
package session;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.Configuration;
import android.view.WindowInsets;

import androidx.compose.runtime.i2_2;

import com.google.android.gms.internal.measurement.b5_2;
import com.google.firebase.datatransport.TransportRegistrar;
import com.google.firebase.sessions.FirebaseSessionsRegistrar;
import com.polidea.rxandroidble.exceptions.BleScanException;

import components.ComponentCreator;
import components.ComponentLookup;

import functions.ValueAction;

import app.reporting.ScanController;

import app.util.versioning.VersionProvider;

public final class ServiceDispatcher implements ComponentCreator, i2_2, ValueAction, VersionProvider
{
    public final int variant;

    public ServiceDispatcher(int i)
    {
        variant = i;
    }

    /**
     * Reads the configuration's font weight adjustment, a field that exists only on newer platform
     * levels.
     */
    public static int getFontWeightAdjustment(Configuration configuration) { return configuration.fontWeightAdjustment; }
    /**
     * Returns the platform's shared consumed-insets constant.
     */
    public static WindowInsets windowInsets() { return WindowInsets.CONSUMED; }

    @Override
    public boolean a()
    {
        // Always reports false for the i2_2 interface.
        return false;
    }

    @Override
    public String getVersion(Context context)
    {
        switch (variant) {
            // Variant 28 reports targetSdkVersion and every other variant reports minSdkVersion;
            // for example, variant 27 from the ScanController constructor takes the minimum
            // branch.
            case 28:
                ApplicationInfo targetAppInfo = context.getApplicationInfo();
                // A null application info yields the empty string rather than throwing.
                return targetAppInfo != null ? String.valueOf(targetAppInfo.targetSdkVersion) : "";
            default:
                ApplicationInfo appInfo = context.getApplicationInfo();
                return appInfo != null ? String.valueOf(appInfo.minSdkVersion) : "";
        }
    }

    @Override
    public final Object create(ComponentLookup container) {
        // Variants 1 and 2 go to the sessions registrar, 13 and 14 to the transport registrar, and
        // all others, including 27 and 28, to TransportRegistrar.a.
        switch (variant) {
            case 1:
                return FirebaseSessionsRegistrar.b(container);
            case 2:
                return FirebaseSessionsRegistrar.a(container);
            case 13:
                return TransportRegistrar.c(container);
            case 14:
                return TransportRegistrar.b(container);
            default:
                return TransportRegistrar.a(container);
        }
    }

    @Override
    public final void accept(Object value)
    {
        // Casts any input to Throwable, so a value that is not a Throwable throws
        // ClassCastException.
        Throwable throwable = (Throwable) value;
        if (throwable instanceof BleScanException) {
            // Reasons 1 through 8 log a fixed message and return. Reason 9 logs its message and
            // breaks, so it also logs the generic failure below, as does any reason not listed.
            switch (((BleScanException) throwable).getReason()) {
                case 1:
                    b5_2.r("k50.b", "Bluetooth disabled. Enable bluetooth and try again.");
                    return;
                case 2:
                    b5_2.r("k50.b", "Bluetooth is not available.");
                    return;
                case 3:
                    b5_2.r("k50.b", "Missing location permission. On Android 6.0 location permission is required. Implement Runtime Permissions.");
                    return;
                case 4:
                    b5_2.r("k50.b", "Location services disabled. Location services needs to be enabled on Android 6.0.");
                    return;
                case 5:
                    b5_2.r("k50.b", "Scan with the same filters is already started.");
                    return;
                case 6:
                    b5_2.r("k50.b", "Failed to register application for bluetooth scan.");
                    return;
                case 7:
                    b5_2.r("k50.b", "Scan failed due to internal error.");
                    return;
                case 8:
                    b5_2.r("k50.b", "Scan with specified parameters is not supported.");
                    return;
                case 9:
                    b5_2.r("k50.b", "Scan cannot start due to limited hardware resources.");
                    break;
            }
            // Reached for reason 9 and any reason outside 1 to 9, logged with priority 6 and the
            // throwable attached.
            b5_2.E(6, "k50.b", throwable, "Unable to start scanning.");
            return;
        }
        // Non-scan throwables log with their own message appended; a null message prints as
        // "null".
        b5_2.E(6, "k50.b", throwable, "On scan failed: " + throwable.getMessage());
    }
    
    /**
     * The controller is not stored; the constructor sets only variant 27.
     */
    public ServiceDispatcher(ScanController scanController) {
        this.variant = 27;
    }
}
