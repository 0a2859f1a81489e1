package net.dalnora.app.ui.detail;

import androidx.fragment.app.Fragment;

import com.google.android.play.core.appupdate.b_2;

import app.dalnora.detail.DalnoraDetailFragment;
import app.devicedetail.DeviceDetailFragment;
import kotlin.Pair;
import net.dalnora.app.ui.mainscreen.item.detail.dalnora.StartedFrom;
import net.dalnora.domain.dalnora.DalnoraId;
import net.dalnora.domain.device.DeviceId;
import net.dalnora.model.model.Item;

/**
 * Routes of the item detail screens.
 */
public final class ItemRouter {

    private ItemRouter() {
    }

    /**
     * The detail of an item: a dalnora's or a device's detail fragment, with the arguments the main
     * screen gives them (a dalnora's detail as started from the main screen).
     */
    @SuppressWarnings("unchecked")
    public static Fragment createFragment(Item item) {
        Fragment fragment;
        if (item.getItemType() == Item.ItemType.DALNORA) {
            fragment = new DalnoraDetailFragment();
            fragment.setArguments(b_2.q(new Pair<>("arg_dalnora_id", new DalnoraId(item.getId())),
                    new Pair<>("arg_started_from", StartedFrom.FROM_MAIN_SCREEN)));
        } else {
            fragment = new DeviceDetailFragment();
            fragment.setArguments(b_2.q(new Pair<>("arg_device_id", new DeviceId(item.getId()))));
        }
        return fragment;
    }

    /**
     * What a tip's button asks the detail screen to do: nothing, share the item, open the shop or
     * the products page, turn Bluetooth on, fix the location services, update the firmware, renew
     * the subscription, show the battery change, share the found item with friends, or send
     * feedback.
     */
    public enum ButtonAction {
        NONE,
        SHARE,
        WEB_SHOP,
        WEB_PRODUCTS,
        BLUETOOTH_ENABLE,
        SERVICES_FIX,
        FIRMWARE_UPGRADE,
        RENEW,
        BATTERY_CHANGE,
        SHARE_WITH_FRIENDS,
        SEND_FEEDBACK
    }
}
