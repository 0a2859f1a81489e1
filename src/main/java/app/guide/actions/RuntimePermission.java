/*
 * Subtype of DeviceSettingType for settings backed by Android runtime permissions; getPermissions
 * turns each of its six singletons into the Android permission strings it stands for.
 */
package app.guide.actions;

import app.quirks.ListOfVarargs;
import java.util.Collections;
import java.util.List;
import kotlin.NoWhenBranchMatchedException;

public interface RuntimePermission extends DeviceSettingType {

    /**
     * Returns two entries for Location2 and NearbyDevices and one for each of the rest; the lists
     * come from Collections.singletonList or ListOfVarargs, and any other implementation throws
     * NoWhenBranchMatchedException.
     */
    default List<String> getPermissions() {
        if (this.equals(Notifications.INSTANCE)) {
            return Collections.singletonList("android.permission.POST_NOTIFICATIONS");
        }
        if (this.equals(Location2.INSTANCE)) {
            return ListOfVarargs.listOfVarargs(new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"});
        }
        if (this.equals(BackgroundLocation.INSTANCE)) {
            return Collections.singletonList("android.permission.ACCESS_BACKGROUND_LOCATION");
        }
        if (this.equals(PhysicalActivity.INSTANCE)) {
            return Collections.singletonList("android.permission.ACTIVITY_RECOGNITION");
        }
        if (this.equals(NearbyDevices.INSTANCE)) {
            return ListOfVarargs.listOfVarargs(new String[]{"android.permission.BLUETOOTH_SCAN", "android.permission.BLUETOOTH_CONNECT"});
        }
        if (this.equals(Camera.INSTANCE)) {
            return Collections.singletonList("android.permission.CAMERA");
        }
        throw new NoWhenBranchMatchedException();
    }
}
