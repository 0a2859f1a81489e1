package net.dalnora.app.databinding;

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
    public final androidx.core.widget.NestedScrollView scrollView;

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
        this.scrollView = rootView.findViewById(R.id.scrollView);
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
