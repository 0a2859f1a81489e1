package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import net.dalnora.app.R;

/** View binding for layout view_search. */
public final class ViewSearchBinding implements ViewBinding {
    @NonNull
    private final android.widget.LinearLayout rootView;

    @NonNull
    public final android.widget.ImageButton back;

    @NonNull
    public final android.widget.EditText input;

    @NonNull
    public final android.widget.ImageButton actionButton;

    public ViewSearchBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.ImageButton back, @NonNull android.widget.EditText input, @NonNull android.widget.ImageButton actionButton) {
        this.rootView = rootView;
        this.back = back;
        this.input = input;
        this.actionButton = actionButton;
    }

    @Override
    @NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewSearchBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.back;
        android.widget.ImageButton back = ViewBindings.findChildViewById(rootView, id);
        if (back == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.input;
        android.widget.EditText input = ViewBindings.findChildViewById(rootView, id);
        if (input == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.action_button;
        android.widget.ImageButton actionButton = ViewBindings.findChildViewById(rootView, id);
        if (actionButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return new ViewSearchBinding((android.widget.LinearLayout) rootView, back, input, actionButton);
    }
}
