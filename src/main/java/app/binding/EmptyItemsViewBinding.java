package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import net.dalnora.app.R;

/** View binding for layout empty_items_view. */
public final class EmptyItemsViewBinding implements ViewBinding {
    @NonNull
    private final android.widget.LinearLayout rootView;

    @NonNull
    public final android.widget.LinearLayout buttonsContainer;

    @NonNull
    public final android.widget.Button buyButton;

    @NonNull
    public final android.widget.Button importButton;

    public EmptyItemsViewBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.LinearLayout buttonsContainer, @NonNull android.widget.Button buyButton, @NonNull android.widget.Button importButton) {
        this.rootView = rootView;
        this.buttonsContainer = buttonsContainer;
        this.buyButton = buyButton;
        this.importButton = importButton;
    }

    @Override
    @NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EmptyItemsViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EmptyItemsViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.empty_items_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EmptyItemsViewBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.buttons_container;
        android.widget.LinearLayout buttonsContainer = ViewBindings.findChildViewById(rootView, id);
        if (buttonsContainer == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.buy_button;
        android.widget.Button buyButton = ViewBindings.findChildViewById(rootView, id);
        if (buyButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.import_button;
        android.widget.Button importButton = ViewBindings.findChildViewById(rootView, id);
        if (importButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return new EmptyItemsViewBinding((android.widget.LinearLayout) rootView, buttonsContainer, buyButton, importButton);
    }
}
