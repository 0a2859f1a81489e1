package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import net.dalnora.app.R;

/** View binding for layout send_feedback. */
public final class SendFeedbackBinding implements ViewBinding {
    @NonNull
    private final android.widget.LinearLayout rootView;

    @NonNull
    public final net.dalnora.app.ui.common.DalnoraToolbar toolbar;

    @NonNull
    public final android.widget.EditText messageInput;

    @NonNull
    public final android.widget.GridView imageGrid;

    @NonNull
    public final android.widget.FrameLayout bottomBar;

    @NonNull
    public final android.widget.Button sendButton;

    @NonNull
    public final net.dalnora.app.ui.customviews.FullScreenLoaderView loadingIndicator;

    public SendFeedbackBinding(@NonNull android.widget.LinearLayout rootView, @NonNull net.dalnora.app.ui.common.DalnoraToolbar toolbar, @NonNull android.widget.EditText messageInput, @NonNull android.widget.GridView imageGrid, @NonNull android.widget.FrameLayout bottomBar, @NonNull android.widget.Button sendButton, @NonNull net.dalnora.app.ui.customviews.FullScreenLoaderView loadingIndicator) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.messageInput = messageInput;
        this.imageGrid = imageGrid;
        this.bottomBar = bottomBar;
        this.sendButton = sendButton;
        this.loadingIndicator = loadingIndicator;
    }

    @Override
    @NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SendFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SendFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.send_feedback, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SendFeedbackBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.toolbar;
        net.dalnora.app.ui.common.DalnoraToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
        if (toolbar == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.message_input;
        android.widget.EditText messageInput = ViewBindings.findChildViewById(rootView, id);
        if (messageInput == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.image_grid;
        android.widget.GridView imageGrid = ViewBindings.findChildViewById(rootView, id);
        if (imageGrid == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.bottom_bar;
        android.widget.FrameLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
        if (bottomBar == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.send_button;
        android.widget.Button sendButton = ViewBindings.findChildViewById(rootView, id);
        if (sendButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.loading_indicator;
        net.dalnora.app.ui.customviews.FullScreenLoaderView loadingIndicator = ViewBindings.findChildViewById(rootView, id);
        if (loadingIndicator == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return new SendFeedbackBinding((android.widget.LinearLayout) rootView, toolbar, messageInput, imageGrid, bottomBar, sendButton, loadingIndicator);
    }
}
