/*
 * Callback interface that exposes a RingStateHolder controller, receives start, configure and stop
 * calls for a DeviceSettingType, and binds a SettingsItem; the interface itself sets no call
 * order.
 */
package app.sync2;

import app.guide.actions.DeviceSettingType;
import app.guide.actions.PermissionDeniedType;
import app.guide.actions.SettingsItem;

import app.flow.RingStateHolder;

public interface DeviceSyncCallback {

    public RingStateHolder getController();

    public void start(DeviceSettingType deviceSettingType);


    public void configure(DeviceSettingType deviceSettingType, PermissionDeniedType updatedListener);


    public void stop(DeviceSettingType deviceSettingType);


    public void bind(SettingsItem observer);

}
