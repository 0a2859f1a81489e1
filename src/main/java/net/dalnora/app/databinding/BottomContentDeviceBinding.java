package net.dalnora.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import net.dalnora.app.R;

/** View binding for layout bottom_content_device. */
public final class BottomContentDeviceBinding implements ViewBinding {
    @NonNull
    private final android.widget.LinearLayout rootView;

    @NonNull
    public final android.view.View settingsRowView;

    @NonNull
    public final android.view.View removeRowView;

    @NonNull
    public final android.view.View chipolositeSettingRowView;

    public BottomContentDeviceBinding(@NonNull android.widget.LinearLayout rootView) {
        this.rootView = rootView;
        this.settingsRowView = rootView.findViewById(R.id.settingsRowView);
        this.removeRowView = rootView.findViewById(R.id.removeRowView);
        this.chipolositeSettingRowView = rootView.findViewById(R.id.chipolositeSettingRowView);
    }

    @Override
    @NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BottomContentDeviceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BottomContentDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.bottom_content_device, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BottomContentDeviceBinding bind(@NonNull View rootView) {
        {
            return new BottomContentDeviceBinding((android.widget.LinearLayout) rootView);
        }
    }
}
