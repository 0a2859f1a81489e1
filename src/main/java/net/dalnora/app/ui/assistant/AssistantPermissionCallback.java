/*
 * Runs one of three actions chosen by caseIndex, which is fixed at construction, and each returns
 * UnitValue.unit. Case 0 takes a Boolean grant result, records in activity.isScreenReady whether
 * the motion section may be shown, shows or hides that section and refreshes the permission UI.
 * Case 1 posts the refresh to the UI thread through AssistantRefreshRunnable, and any other index
 * refreshes in place.
 */
package net.dalnora.app.ui.assistant;

import android.os.Build;

import app.lazy.UnitValue;
import device.DeviceCapabilities;
import app.ui.func.UnaryFunction;

public final class AssistantPermissionCallback implements UnaryFunction {
    public final int caseIndex;
    public final AssistantActivity activity;

    public AssistantPermissionCallback(AssistantActivity activity, int caseIndex) {
        this.caseIndex = caseIndex;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (caseIndex) {
            case 0: {
                // Motion detection is offered only when granted, supported by the device and on Android 10+.
                boolean granted = (Boolean) arg;
                AssistantActivity activity = this.activity;

                boolean isScreenReady =
                        granted
                                && DeviceCapabilities.isMotionSupported(activity)
                                && Build.VERSION.SDK_INT >= 29;
                activity.isScreenReady = isScreenReady;

                if (isScreenReady && !com.bumptech.glide.d_2.A(activity)) {
                    activity.getAssistantEventsLogger().logEvent(AssistantActivity.AssistantType.CONNECTION, "motion_perm_missing");
                }

                // 8 is View.GONE and 0 is View.VISIBLE.
                int visibility = !activity.isScreenReady ? 8 : 0;
                activity.getBinding().motionSection.setVisibility(visibility);

                activity.refreshPermissionUi();
                return UnitValue.unit;
            }
            case 1: {
                // Calling getClass() on a null arg throws NullPointerException, so a null result
                // stops here before any UI work.
                arg.getClass();
                AssistantActivity activity = this.activity;
                int flags = AssistantActivity.NO_FLAGS;
                activity.runOnUiThread(new AssistantRefreshRunnable(activity));
                return UnitValue.unit;
            }
            default: {
                arg.getClass();
                AssistantActivity activity = this.activity;
                int flags = AssistantActivity.NO_FLAGS;
                activity.refreshPermissionUi();
                return UnitValue.unit;
            }
        }
    }
}
