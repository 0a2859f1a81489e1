package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import net.dalnora.app.R;

/** View binding for layout fragment_device_detail. */
public final class FragmentDeviceDetailBinding implements ViewBinding {
    @NonNull
    private final android.widget.LinearLayout rootView;

    @NonNull
    public final android.view.View nestedDetailView;

    @NonNull
    public final android.view.View mainContainerView;

    @NonNull
    public final android.view.View bottomContentDeviceView;

    public FragmentDeviceDetailBinding(@NonNull android.widget.LinearLayout rootView) {
        this.rootView = rootView;
        this.nestedDetailView = rootView.findViewById(R.id.nestedDetailView);
        this.mainContainerView = rootView.findViewById(R.id.mainContainerView);
        this.bottomContentDeviceView = rootView.findViewById(R.id.bottomContentDeviceView);
    }

    @Override
    @NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDeviceDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDeviceDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_device_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDeviceDetailBinding bind(@NonNull View rootView) {
        {
            return new FragmentDeviceDetailBinding((android.widget.LinearLayout) rootView);
        }
    }
}
