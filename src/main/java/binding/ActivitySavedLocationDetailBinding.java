package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import net.dalnora.app.R;

/** View binding for layout activity_saved_location_detail. */
public final class ActivitySavedLocationDetailBinding implements ViewBinding {
    @NonNull
    private final android.widget.LinearLayout rootView;

    @NonNull
    public final net.dalnora.app.ui.customviews.preference.TextPreferenceView address;

    @NonNull
    public final net.dalnora.app.ui.customviews.FullScreenLoaderView fullScreenLoader;

    @NonNull
    public final net.dalnora.app.ui.customviews.preference.TextPreferenceView name;

    @NonNull
    public final net.dalnora.app.ui.common.DalnoraToolbar toolbar;

    public ActivitySavedLocationDetailBinding(@NonNull android.widget.LinearLayout rootView, @NonNull net.dalnora.app.ui.customviews.preference.TextPreferenceView address, @NonNull net.dalnora.app.ui.customviews.FullScreenLoaderView fullScreenLoader, @NonNull net.dalnora.app.ui.customviews.preference.TextPreferenceView name, @NonNull net.dalnora.app.ui.common.DalnoraToolbar toolbar) {
        this.rootView = rootView;
        this.address = address;
        this.fullScreenLoader = fullScreenLoader;
        this.name = name;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySavedLocationDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySavedLocationDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_saved_location_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySavedLocationDetailBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.address;
        net.dalnora.app.ui.customviews.preference.TextPreferenceView address = ViewBindings.findChildViewById(rootView, id);
        if (address == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.fullScreenLoader;
        net.dalnora.app.ui.customviews.FullScreenLoaderView fullScreenLoader = ViewBindings.findChildViewById(rootView, id);
        if (fullScreenLoader == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.name;
        net.dalnora.app.ui.customviews.preference.TextPreferenceView name = ViewBindings.findChildViewById(rootView, id);
        if (name == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.toolbar;
        net.dalnora.app.ui.common.DalnoraToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
        if (toolbar == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return new ActivitySavedLocationDetailBinding((android.widget.LinearLayout) rootView, address, fullScreenLoader, name, toolbar);
    }
}
