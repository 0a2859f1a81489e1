/*
 * Looks up the device vibrator from a Context, choosing the system service by Android version.
 */
package app.ralrinex;

import android.content.Context;
import android.os.Build;
import android.os.Vibrator;
import android.os.VibratorManager;

public final class VibratorProvider {
    public final Context context;

    public VibratorProvider(Context context) {
        this.context = context;
    }

    public final Vibrator getVibrator() {
        int sdk = Build.VERSION.SDK_INT;
        Context ctx = this.context;
        // From API 31 the vibrator is VibratorManager's default, and the result is null if that
        // manager is missing. Below 31 the Vibrator service is asked for directly.
        if (sdk >= 31) {
            VibratorManager vm = ctx.getSystemService(VibratorManager.class);
            if (vm != null) {
                return vm.getDefaultVibrator();
            }
            return null;
        }
        return ctx.getSystemService(Vibrator.class);
    }
}
