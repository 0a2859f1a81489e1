package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import net.dalnora.app.R;

/** View binding for layout layout_assistant_bluetooth. */
public final class LayoutAssistantBluetoothBinding implements ViewBinding {
    @NonNull
    private final android.widget.LinearLayout rootView;

    @NonNull
    public final android.widget.Button bluetoothButton;

    @NonNull
    public final android.widget.ImageView bluetoothCheck;

    @NonNull
    public final android.widget.ImageView bluetoothIcon;

    @NonNull
    public final android.widget.Button bluetoothPermissionButton;

    @NonNull
    public final android.widget.ImageView bluetoothPermissionCheck;

    @NonNull
    public final android.widget.TextView bluetoothPermissionDescription;

    @NonNull
    public final android.widget.TextView bluetoothPermissionHint;

    @NonNull
    public final android.widget.ImageView bluetoothPermissionIcon;

    @NonNull
    public final android.widget.LinearLayout bluetoothPermissionLayout;

    @NonNull
    public final android.view.View bluetoothPermissionSeparator;

    @NonNull
    public final android.widget.TextView bluetoothPermissionSubtitle;

    @NonNull
    public final android.widget.TextView bluetoothPermissionTitle;

    public LayoutAssistantBluetoothBinding(@NonNull android.widget.LinearLayout rootView) {
        this.rootView = rootView;
        this.bluetoothButton = rootView.findViewById(R.id.bluetoothButton);
        this.bluetoothCheck = rootView.findViewById(R.id.bluetoothCheck);
        this.bluetoothIcon = rootView.findViewById(R.id.bluetoothIcon);
        this.bluetoothPermissionButton = rootView.findViewById(R.id.bluetoothPermissionButton);
        this.bluetoothPermissionCheck = rootView.findViewById(R.id.bluetoothPermissionCheck);
        this.bluetoothPermissionDescription = rootView.findViewById(R.id.bluetoothPermissionDescription);
        this.bluetoothPermissionHint = rootView.findViewById(R.id.bluetoothPermissionHint);
        this.bluetoothPermissionIcon = rootView.findViewById(R.id.bluetoothPermissionIcon);
        this.bluetoothPermissionLayout = rootView.findViewById(R.id.bluetoothPermissionLayout);
        this.bluetoothPermissionSeparator = rootView.findViewById(R.id.bluetoothPermissionSeparator);
        this.bluetoothPermissionSubtitle = rootView.findViewById(R.id.bluetoothPermissionSubtitle);
        this.bluetoothPermissionTitle = rootView.findViewById(R.id.bluetoothPermissionTitle);
    }

    @Override
    @NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutAssistantBluetoothBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutAssistantBluetoothBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_assistant_bluetooth, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutAssistantBluetoothBinding bind(@NonNull View rootView) {
        {
            return new LayoutAssistantBluetoothBinding((android.widget.LinearLayout) rootView);
        }
    }
}
