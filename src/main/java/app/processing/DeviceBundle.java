/*
 * Holds an app message notification, a battery message notifier and a lifecycle host so they can
 * be passed around together; it does no work itself, and the constructor order is device,
 * settings, session.
 */
package app.processing;

import camera.LifecycleHost;
import app.notification.AppMessageNotification;
import app.notification.BatteryMessageNotifier;

public final class DeviceBundle {
    public final BatteryMessageNotifier settings;
    public final AppMessageNotification device;
    public final LifecycleHost session;

    public DeviceBundle(AppMessageNotification device, BatteryMessageNotifier settings, LifecycleHost session) {
        this.device = device;
        this.settings = settings;
        this.session = session;
    }
}
