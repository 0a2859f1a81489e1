package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import net.dalnora.app.R;

/** View binding for layout saved_location_detail. */
public final class SavedLocationDetailBinding implements ViewBinding {
    @NonNull
    private final android.widget.LinearLayout rootView;

    @NonNull
    public final net.dalnora.app.ui.common.DalnoraToolbar toolbar;

    @NonNull
    public final net.dalnora.app.ui.customviews.preference.TextPreferenceView nameView;

    @NonNull
    public final net.dalnora.app.ui.customviews.preference.TextPreferenceView addressView;

    @NonNull
    public final net.dalnora.app.ui.customviews.FullScreenLoaderView loadingView;

    public SavedLocationDetailBinding(@NonNull android.widget.LinearLayout rootView, @NonNull net.dalnora.app.ui.common.DalnoraToolbar toolbar, @NonNull net.dalnora.app.ui.customviews.preference.TextPreferenceView nameView, @NonNull net.dalnora.app.ui.customviews.preference.TextPreferenceView addressView, @NonNull net.dalnora.app.ui.customviews.FullScreenLoaderView loadingView) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.nameView = nameView;
        this.addressView = addressView;
        this.loadingView = loadingView;
    }

    @Override
    @NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SavedLocationDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SavedLocationDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.saved_location_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SavedLocationDetailBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.toolbar;
        net.dalnora.app.ui.common.DalnoraToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
        if (toolbar == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.name_view;
        net.dalnora.app.ui.customviews.preference.TextPreferenceView nameView = ViewBindings.findChildViewById(rootView, id);
        if (nameView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.address_view;
        net.dalnora.app.ui.customviews.preference.TextPreferenceView addressView = ViewBindings.findChildViewById(rootView, id);
        if (addressView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.loading_view;
        net.dalnora.app.ui.customviews.FullScreenLoaderView loadingView = ViewBindings.findChildViewById(rootView, id);
        if (loadingView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return new SavedLocationDetailBinding((android.widget.LinearLayout) rootView, toolbar, nameView, addressView, loadingView);
    }
}
