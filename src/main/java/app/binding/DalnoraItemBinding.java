package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import net.dalnora.app.R;

/** View binding for layout dalnora_item. */
public final class DalnoraItemBinding implements ViewBinding {
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    @NonNull
    public final android.view.View connectionStateIndicator;

    @NonNull
    public final android.widget.TextView descriptive;

    @NonNull
    public final android.widget.TextView descriptiveLocation;

    @NonNull
    public final net.dalnora.app.ui.customviews.CircleView icon;

    @NonNull
    public final android.widget.FrameLayout indicatorContainer;

    @NonNull
    public final android.widget.ImageView itemStatus;

    @NonNull
    public final android.widget.TextView name;

    @NonNull
    public final android.widget.ImageView sharedState;

    public DalnoraItemBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @NonNull android.view.View connectionStateIndicator, @NonNull android.widget.TextView descriptive, @NonNull android.widget.TextView descriptiveLocation, @NonNull net.dalnora.app.ui.customviews.CircleView icon, @NonNull android.widget.FrameLayout indicatorContainer, @NonNull android.widget.ImageView itemStatus, @NonNull android.widget.TextView name, @NonNull android.widget.ImageView sharedState) {
        this.rootView = rootView;
        this.connectionStateIndicator = connectionStateIndicator;
        this.descriptive = descriptive;
        this.descriptiveLocation = descriptiveLocation;
        this.icon = icon;
        this.indicatorContainer = indicatorContainer;
        this.itemStatus = itemStatus;
        this.name = name;
        this.sharedState = sharedState;
    }

    @Override
    @NonNull
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DalnoraItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DalnoraItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dalnora_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DalnoraItemBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.connectionStateIndicator;
        android.view.View connectionStateIndicator = ViewBindings.findChildViewById(rootView, id);
        if (connectionStateIndicator == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.descriptive;
        android.widget.TextView descriptive = ViewBindings.findChildViewById(rootView, id);
        if (descriptive == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.descriptiveLocation;
        android.widget.TextView descriptiveLocation = ViewBindings.findChildViewById(rootView, id);
        if (descriptiveLocation == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.icon;
        net.dalnora.app.ui.customviews.CircleView icon = ViewBindings.findChildViewById(rootView, id);
        if (icon == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.indicatorContainer;
        android.widget.FrameLayout indicatorContainer = ViewBindings.findChildViewById(rootView, id);
        if (indicatorContainer == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.itemStatus;
        android.widget.ImageView itemStatus = ViewBindings.findChildViewById(rootView, id);
        if (itemStatus == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.name;
        android.widget.TextView name = ViewBindings.findChildViewById(rootView, id);
        if (name == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.sharedState;
        android.widget.ImageView sharedState = ViewBindings.findChildViewById(rootView, id);
        if (sharedState == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return new DalnoraItemBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, connectionStateIndicator, descriptive, descriptiveLocation, icon, indicatorContainer, itemStatus, name, sharedState);
    }
}
