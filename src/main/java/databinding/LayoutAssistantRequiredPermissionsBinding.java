package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import net.dalnora.app.R;

/** View binding for layout layout_assistant_required_permissions. */
public final class LayoutAssistantRequiredPermissionsBinding implements ViewBinding {
    @NonNull
    private final android.widget.LinearLayout rootView;

    @NonNull
    public final LayoutAssistantLocationBinding location;

    @NonNull
    public final LayoutAssistantBluetoothBinding bluetooth;

    @NonNull
    public final LayoutAssistantUnrestrictedBatteryBinding unrestrictedBattery;

    public LayoutAssistantRequiredPermissionsBinding(@NonNull android.widget.LinearLayout rootView) {
        this.rootView = rootView;
        View locationView = rootView.findViewById(R.id.location);
        this.location = locationView != null ? LayoutAssistantLocationBinding.bind(locationView) : null;
        View bluetoothView = rootView.findViewById(R.id.bluetooth);
        this.bluetooth = bluetoothView != null ? LayoutAssistantBluetoothBinding.bind(bluetoothView) : null;
        View unrestrictedBatteryView = rootView.findViewById(R.id.unrestrictedBattery);
        this.unrestrictedBattery = unrestrictedBatteryView != null ? LayoutAssistantUnrestrictedBatteryBinding.bind(unrestrictedBatteryView) : null;
    }

    @Override
    @NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutAssistantRequiredPermissionsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutAssistantRequiredPermissionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_assistant_required_permissions, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutAssistantRequiredPermissionsBinding bind(@NonNull View rootView) {
        {
            return new LayoutAssistantRequiredPermissionsBinding((android.widget.LinearLayout) rootView);
        }
    }
}
