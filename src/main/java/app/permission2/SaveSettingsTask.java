/*
 * dn.a_2 action that reads the current DeviceSettingType from a Permission, hands it to target.h
 * and returns z_2.a; kind 0, 1, 2 and any other value all take the same steps.
 */
package app.permission2;

import app.guide.actions.DeviceSettingType;

import app.connectivity.Permission;

import om.z_2;

public final class SaveSettingsTask implements dn.a_2 {
    public final int kind;
    public final dn.c_2 target;
    public final Permission source;

    public SaveSettingsTask(final dn.c_2 target, final Permission source, final int kind) {
        super();
        this.kind = kind;
        this.target = target;
        this.source = source;
    }

    @Override
    public final Object b() {
        switch (this.kind) {
            case 0: {
                // The value is read when b() runs, not when the task is built, so each call sees
                // the current state of source.
                final DeviceSettingType permission = this.source.getPermission();
                this.target.h(permission);
                break;
            }
            case 1: {
                final DeviceSettingType permission2 = this.source.getPermission();
                this.target.h(permission2);
                break;
            }
            case 2: {
                final DeviceSettingType permission3 = this.source.getPermission();
                this.target.h(permission3);
                break;
            }
            default: {
                final DeviceSettingType permission4 = this.source.getPermission();
                this.target.h(permission4);
                break;
            }
        }
        return z_2.a;
    }
}
