/*
 * Holds one device entry of the item list: owner, app version, theme and display fields on top of
 * Item's name, location and position.
 */
package app.dalnora.connection;

import app.dalnora.hardware.DeviceSettings;

import app.text.StringBuilderHelper;

public final class Device extends Item {
    /**
     * Shared devices stay in ItemRegistry's device map, but rebuildItems leaves them out of the
     * ordered list.
     */
    public boolean isShared;
    public String ownerName;
    public String ownerEmail;
    public int uiTheme;
    public int appVersion;
    public String firmware;
    public String model;
    /** The phone's push token, as its stored record (DbDevice's pushToken, Customer.note) carries it. */
    public String color;
    public int sortOrder;
    public String userName;
    public DeviceSettings settings;

    /**
     * sharedStatus maps 1 to my, 2 to myShared and 3 to othersShared, and any other value prints
     * as null. A fresh Device prints my, because Item's constructor sets sharedStatus to 1.
     */
    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("DeviceImpl{id=");
        sb.append(this.itemId);
        sb.append(", name='");
        sb.append(this.name);
        sb.append('\'');
        sb.append(", location=");
        sb.append(this.location);
        sb.append(", sharedStatus=");
        String str = "null";
        int i = this.sharedStatus;
        if (i == 1) {
            str = "my";
        } else if (i == 2) {
            str = "myShared";
        } else if (i == 3) {
            str = "othersShared";
        }
        sb.append(str);
        sb.append(", appVersion = ");
        sb.append(this.appVersion);
        sb.append(", uiTheme = ");
        return StringBuilderHelper.appendAndClose(sb, this.uiTheme, '}');
    }

    public Device(long j) {
        super(j);
    }
}
