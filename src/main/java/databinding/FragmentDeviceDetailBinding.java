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
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    @NonNull
    public final android.view.View nestedDetailView;

    @NonNull
    public final android.view.View mainContainerView;

    @NonNull
    public final android.view.View bottomContentDeviceView;

    @NonNull
    public final app.binding.DeviceMenuBinding bottomContent;

    @NonNull
    public final android.widget.ImageButton closeButton;

    @NonNull
    public final android.widget.TextView description;

    @NonNull
    public final android.widget.TextView description2;

    @NonNull
    public final net.dalnora.app.ui.mainscreen.item.detail.device.DeviceDetailStateButton deviceDetailStateButton;

    @NonNull
    public final android.widget.TextView name;

    @NonNull
    public final androidx.core.widget.NestedScrollView scrollView;

    @NonNull
    public final android.view.View scrollViewTopShadow;

    @NonNull
    public final android.widget.TextView textSharingTip;

    @NonNull
    public final android.widget.TextView nameText;

    @NonNull
    public final android.view.View ownershipView;

    @NonNull
    public final android.widget.TextView subtitleText;

    @NonNull
    public final android.widget.TextView descriptionText;

    public FragmentDeviceDetailBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView) {
        this.rootView = rootView;
        this.nestedDetailView = rootView.findViewById(R.id.nestedDetailView);
        this.mainContainerView = rootView.findViewById(R.id.mainContainerView);
        this.bottomContentDeviceView = rootView.findViewById(R.id.bottomContentDeviceView);
        this.nameText = rootView.findViewById(R.id.nameText);
        this.ownershipView = rootView.findViewById(R.id.ownershipView);
        this.subtitleText = rootView.findViewById(R.id.subtitleText);
        this.descriptionText = rootView.findViewById(R.id.descriptionText);
        View bottomContentView = rootView.findViewById(R.id.bottomContent);
        this.bottomContent = bottomContentView != null ? app.binding.DeviceMenuBinding.bind(bottomContentView) : null;
        this.closeButton = rootView.findViewById(R.id.closeButton);
        this.description = rootView.findViewById(R.id.description);
        this.description2 = rootView.findViewById(R.id.description2);
        this.deviceDetailStateButton = rootView.findViewById(R.id.deviceDetailStateButton);
        this.name = rootView.findViewById(R.id.name);
        this.scrollView = rootView.findViewById(R.id.scrollView);
        this.scrollViewTopShadow = rootView.findViewById(R.id.scrollViewTopShadow);
        this.textSharingTip = rootView.findViewById(R.id.textSharingTip);
    }

    /**
     * The constructor its view-by-view binder calls; the views it does not pass are looked up by id.
     */
    public FragmentDeviceDetailBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @NonNull app.binding.DeviceMenuBinding bottomContent, @NonNull android.widget.ImageButton closeButton, @NonNull android.widget.TextView description, @NonNull android.widget.TextView description2, @NonNull net.dalnora.app.ui.mainscreen.item.detail.device.DeviceDetailStateButton deviceDetailStateButton, @NonNull android.widget.TextView name, @NonNull androidx.core.widget.NestedScrollView scrollView, @NonNull android.view.View scrollViewTopShadow, @NonNull android.widget.TextView textSharingTip) {
        this.rootView = rootView;
        this.bottomContent = bottomContent;
        this.closeButton = closeButton;
        this.description = description;
        this.description2 = description2;
        this.deviceDetailStateButton = deviceDetailStateButton;
        this.name = name;
        this.scrollView = scrollView;
        this.scrollViewTopShadow = scrollViewTopShadow;
        this.textSharingTip = textSharingTip;
        this.nestedDetailView = rootView.findViewById(R.id.nestedDetailView);
        this.mainContainerView = rootView.findViewById(R.id.mainContainerView);
        this.bottomContentDeviceView = rootView.findViewById(R.id.bottomContentDeviceView);
        this.nameText = rootView.findViewById(R.id.nameText);
        this.ownershipView = rootView.findViewById(R.id.ownershipView);
        this.subtitleText = rootView.findViewById(R.id.subtitleText);
        this.descriptionText = rootView.findViewById(R.id.descriptionText);
    }

    @Override
    @NonNull
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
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
            return new FragmentDeviceDetailBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView);
        }
    }
}
