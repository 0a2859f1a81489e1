/*
 * Root of the guide's setting types: the singleton setting types implement it through
 * RuntimePermission or SettingsItem, serialization goes through PermissionSerializerHolder, and
 * getTitle maps each singleton to a display string by equals checks.
 */
package app.guide.actions;

import kotlin.NoWhenBranchMatchedException;
import kotlinx.serialization.KSerializer;
import app.update.Serializable2;

@Serializable2
public interface DeviceSettingType {
    /**
     * Same holder object that serializer() delegates to.
     */
    PermissionSerializerHolder Companion = PermissionSerializerHolder.INSTANCE;

    /** The serializer of every setting type, written under its subclass's serial name. */
    static KSerializer<DeviceSettingType> serializer() {
        return PermissionSerializerHolder.INSTANCE.serializer();
    }

    /**
     * Checks run in order with equals, which each singleton answers by type; Location2 yields
     * "Location", and any implementation not among the nine listed throws
     * NoWhenBranchMatchedException.
     */
    default String getTitle() {
        if (this.equals(Notifications.INSTANCE)) {
            return "Notifications";
        }
        if (this.equals(Location2.INSTANCE)) {
            return "Location";
        }
        if (this.equals(BackgroundLocation.INSTANCE)) {
            return "BackgroundLocation";
        }
        if (this.equals(PhysicalActivity.INSTANCE)) {
            return "PhysicalActivity";
        }
        if (this.equals(NearbyDevices.INSTANCE)) {
            return "NearbyDevices";
        }
        if (this.equals(Camera.INSTANCE)) {
            return "Camera";
        }
        if (this.equals(UnrestrictedBattery.INSTANCE)) {
            return "UnrestrictedBattery";
        }
        if (this.equals(XiaomiAutostart.INSTANCE)) {
            return "XiaomiAutostart";
        }
        if (this.equals(AppHibernation.INSTANCE)) {
            return "AppHibernation";
        }
        throw new NoWhenBranchMatchedException();
    }
}
