/*
 * Enables or disables an app component through the PackageManager and logs the outcome.
 * setComponentEnabled reads the current setting and returns early when it already matches the
 * request; otherwise it writes the new state. Any exception is caught and logged at debug level
 * when the logger's level allows it.
 */
package app.work;

import android.content.ComponentName;
import android.content.Context;
import android.util.Log;

import app.logging.WorkLogger;

public abstract class ComponentToggler {
    public static final String TAG = WorkLogger.createTag("PackageManagerHelper");

    public static void setComponentEnabled(Context context, Class<?> clazz, boolean enable) {
        String disabled = "disabled";
        String tag = TAG;
        try {
            String name = clazz.getName();
            int code = context.getPackageManager().getComponentEnabledSetting(new ComponentName(context, name));
            // Only an explicit state of 1 counts as enabled, and the default state 0 counts as not
            // enabled. So enable=false on a default component is skipped, while enable=true writes
            // 1.
            if (enable == (code != 0 && code == 1)) {
                WorkLogger.get().debug(tag, "Skipping component enablement for ".concat(clazz.getName()));
                return;
            }
            // 1 enables and 2 disables the component; flag 1 keeps the app from being killed
            context.getPackageManager().setComponentEnabledSetting(new ComponentName(context, clazz.getName()), enable ? 1 : 2, 1);
            WorkLogger.get().debug(tag, new StringBuilder().append(clazz.getName()).append(" ").append(enable ? "enabled" : "disabled").toString());
        } catch (Exception exception) {
            WorkLogger logger = WorkLogger.get();
            String message = new StringBuilder().append(clazz.getName()).append("could not be ").append(enable ? "enabled" : disabled).toString();
            // Log.d runs only when minLevel is at most 3, the value of Log.DEBUG. Either way the
            // exception is not rethrown.
            if (logger.minLevel <= 3) {
                Log.d(tag, message, exception);
            }
        }
    }
}
