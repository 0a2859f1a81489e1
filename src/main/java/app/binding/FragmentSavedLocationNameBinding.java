package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import net.dalnora.app.R;

/** View binding for layout fragment_saved_location_name. */
public final class FragmentSavedLocationNameBinding implements ViewBinding {
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    @NonNull
    public final net.dalnora.app.ui.customviews.FullScreenLoaderView fullScreenLoader;

    @NonNull
    public final androidx.compose.ui.platform.ComposeView namedLocationInput;

    @NonNull
    public final android.widget.Button submit;

    @NonNull
    public final android.widget.Button suggestionMyHome;

    @NonNull
    public final android.widget.Button suggestionMyWork;

    @NonNull
    public final android.widget.Button suggestionSchool;

    @NonNull
    public final net.dalnora.app.ui.common.DalnoraToolbar toolbar;

    public FragmentSavedLocationNameBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @NonNull net.dalnora.app.ui.customviews.FullScreenLoaderView fullScreenLoader, @NonNull androidx.compose.ui.platform.ComposeView namedLocationInput, @NonNull android.widget.Button submit, @NonNull android.widget.Button suggestionMyHome, @NonNull android.widget.Button suggestionMyWork, @NonNull android.widget.Button suggestionSchool, @NonNull net.dalnora.app.ui.common.DalnoraToolbar toolbar) {
        this.rootView = rootView;
        this.fullScreenLoader = fullScreenLoader;
        this.namedLocationInput = namedLocationInput;
        this.submit = submit;
        this.suggestionMyHome = suggestionMyHome;
        this.suggestionMyWork = suggestionMyWork;
        this.suggestionSchool = suggestionSchool;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSavedLocationNameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSavedLocationNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_saved_location_name, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSavedLocationNameBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.fullScreenLoader;
        net.dalnora.app.ui.customviews.FullScreenLoaderView fullScreenLoader = ViewBindings.findChildViewById(rootView, id);
        if (fullScreenLoader == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.namedLocationInput;
        androidx.compose.ui.platform.ComposeView namedLocationInput = ViewBindings.findChildViewById(rootView, id);
        if (namedLocationInput == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.submit;
        android.widget.Button submit = ViewBindings.findChildViewById(rootView, id);
        if (submit == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.suggestionMyHome;
        android.widget.Button suggestionMyHome = ViewBindings.findChildViewById(rootView, id);
        if (suggestionMyHome == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.suggestionMyWork;
        android.widget.Button suggestionMyWork = ViewBindings.findChildViewById(rootView, id);
        if (suggestionMyWork == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.suggestionSchool;
        android.widget.Button suggestionSchool = ViewBindings.findChildViewById(rootView, id);
        if (suggestionSchool == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.toolbar;
        net.dalnora.app.ui.common.DalnoraToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
        if (toolbar == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return new FragmentSavedLocationNameBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, fullScreenLoader, namedLocationInput, submit, suggestionMyHome, suggestionMyWork, suggestionSchool, toolbar);
    }
}
