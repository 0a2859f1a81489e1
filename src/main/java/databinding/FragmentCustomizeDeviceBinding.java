package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import net.dalnora.app.R;

/** View binding for layout fragment_customize_device. */
public final class FragmentCustomizeDeviceBinding implements ViewBinding {
    @NonNull
    private final android.widget.LinearLayout rootView;

    public final net.dalnora.app.ui.customviews.preference.TextPreferenceView namePreference;

    public final net.dalnora.app.ui.customviews.preference.TextPreferenceView removeButton;

    public FragmentCustomizeDeviceBinding(@NonNull android.widget.LinearLayout rootView, net.dalnora.app.ui.customviews.preference.TextPreferenceView namePreference, net.dalnora.app.ui.customviews.preference.TextPreferenceView removeButton) {
        this.rootView = rootView;
        this.namePreference = namePreference;
        this.removeButton = removeButton;
    }

    @Override
    @NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCustomizeDeviceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCustomizeDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_customize_device, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCustomizeDeviceBinding bind(@NonNull View rootView) {
        int id = 0;
        missingId: {
            id = R.id.namePreference;
            net.dalnora.app.ui.customviews.preference.TextPreferenceView namePreference = rootView.findViewById(id);
            if (namePreference == null) {
                break missingId;
            }
            id = R.id.removeButton;
            net.dalnora.app.ui.customviews.preference.TextPreferenceView removeButton = rootView.findViewById(id);
            if (removeButton == null) {
                break missingId;
            }
            return new FragmentCustomizeDeviceBinding((android.widget.LinearLayout) rootView, namePreference, removeButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
