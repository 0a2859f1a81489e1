package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import net.dalnora.app.R;

/** View binding for layout feedback. */
public final class FeedbackBinding implements ViewBinding {
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    @NonNull
    public final android.widget.FrameLayout bottomActionBar;

    @NonNull
    public final android.widget.Button btnSend;

    @NonNull
    public final com.google.android.material.textfield.TextInputEditText feedbackInput;

    @NonNull
    public final android.widget.GridView gridScreenshots;

    @NonNull
    public final net.dalnora.app.ui.customviews.FullScreenLoaderView loader;

    @NonNull
    public final net.dalnora.app.ui.common.DalnoraToolbar toolbar;

    public FeedbackBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @NonNull android.widget.FrameLayout bottomActionBar, @NonNull android.widget.Button btnSend, @NonNull com.google.android.material.textfield.TextInputEditText feedbackInput, @NonNull android.widget.GridView gridScreenshots, @NonNull net.dalnora.app.ui.customviews.FullScreenLoaderView loader, @NonNull net.dalnora.app.ui.common.DalnoraToolbar toolbar) {
        this.rootView = rootView;
        this.bottomActionBar = bottomActionBar;
        this.btnSend = btnSend;
        this.feedbackInput = feedbackInput;
        this.gridScreenshots = gridScreenshots;
        this.loader = loader;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FeedbackBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.feedback, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FeedbackBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.bottomActionBar;
        android.widget.FrameLayout bottomActionBar = ViewBindings.findChildViewById(rootView, id);
        if (bottomActionBar == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.btnSend;
        android.widget.Button btnSend = ViewBindings.findChildViewById(rootView, id);
        if (btnSend == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.feedbackInput;
        com.google.android.material.textfield.TextInputEditText feedbackInput = ViewBindings.findChildViewById(rootView, id);
        if (feedbackInput == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.gridScreenshots;
        android.widget.GridView gridScreenshots = ViewBindings.findChildViewById(rootView, id);
        if (gridScreenshots == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.loader;
        net.dalnora.app.ui.customviews.FullScreenLoaderView loader = ViewBindings.findChildViewById(rootView, id);
        if (loader == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.toolbar;
        net.dalnora.app.ui.common.DalnoraToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
        if (toolbar == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return new FeedbackBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, bottomActionBar, btnSend, feedbackInput, gridScreenshots, loader, toolbar);
    }
}
