package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import net.dalnora.app.R;

/** View binding for layout activity_item_settings. */
public final class ActivityItemSettingsBinding implements ViewBinding {
    @NonNull
    private final android.widget.LinearLayout rootView;

    @NonNull
    public final net.dalnora.app.ui.customviews.preference.TextPreferenceView addNewDalnora;

    @NonNull
    public final net.dalnora.app.ui.customviews.preference.SwitchPreferenceView showDevice;

    @NonNull
    public final net.dalnora.app.ui.common.DalnoraToolbar toolbar;

    public ActivityItemSettingsBinding(@NonNull android.widget.LinearLayout rootView, @NonNull net.dalnora.app.ui.customviews.preference.TextPreferenceView addNewDalnora, @NonNull net.dalnora.app.ui.customviews.preference.SwitchPreferenceView showDevice, @NonNull net.dalnora.app.ui.common.DalnoraToolbar toolbar) {
        this.rootView = rootView;
        this.addNewDalnora = addNewDalnora;
        this.showDevice = showDevice;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityItemSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityItemSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_item_settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityItemSettingsBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.addNewDalnora;
        net.dalnora.app.ui.customviews.preference.TextPreferenceView addNewDalnora = ViewBindings.findChildViewById(rootView, id);
        if (addNewDalnora == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.showDevice;
        net.dalnora.app.ui.customviews.preference.SwitchPreferenceView showDevice = ViewBindings.findChildViewById(rootView, id);
        if (showDevice == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.toolbar;
        net.dalnora.app.ui.common.DalnoraToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
        if (toolbar == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return new ActivityItemSettingsBinding((android.widget.LinearLayout) rootView, addNewDalnora, showDevice, toolbar);
    }
}
