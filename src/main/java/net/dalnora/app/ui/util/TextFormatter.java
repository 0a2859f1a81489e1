package net.dalnora.app.ui.util;

import android.content.Context;

import net.dalnora.app.R;
import net.dalnora.model.model.Dalnora;
import net.dalnora.model.model.DalnoraManager;
import net.dalnora.model.model.Device;
import net.dalnora.model.model.DeviceShare;
import net.dalnora.model.model.Item;

import java.util.List;

/**
 * The two text lines of an item's card. The item model of these screens holds no last-seen time
 * or place, so a dalnora out of reach reads as "time unavailable".
 */
public final class TextFormatter {

    private TextFormatter() {
    }

    /** First line: for an item shared with the user, who shares it; otherwise empty. */
    public static String getDescription(Context context, Item item) {
        if (item.getShareState() == Item.ShareState.othersShared) {
            List<DeviceShare> shares = item.getShares();
            if (shares != null && !shares.isEmpty() && shares.get(0).getOwner() != null) {
                return context.getString(R.string.DalnoraView_SharedByDescription_Format, shares.get(0).getOwner().getName());
            }
        }
        return "";
    }

    /**
     * Second line: a dalnora with the user now, connecting, or out of reach; this phone as the
     * current device; another phone, empty.
     */
    public static String getStatusDescription(Context context, DalnoraManager dalnoraManager, Item item) {
        if (item instanceof Dalnora) {
            switch (((Dalnora) item).getConnectionState()) {
                case CONNECTED:
                case CONNECTED_A3:
                    return context.getString(R.string.DalnoraStatus_WithYouNow);
                case CONNECTING:
                case RECONNECTING:
                    return context.getString(R.string.AddDalnora_ConnectingTitle);
                default:
                    return context.getString(R.string.DalnoraView_DisconnectTimeUnavailableDescription);
            }
        }
        if (item instanceof Device) {
            Device device = dalnoraManager.getDevice();
            if (device != null && device.getId() == item.getId()) {
                return context.getString(R.string.DalnoraView_StatusCurrentDevice);
            }
        }
        return "";
    }
}
