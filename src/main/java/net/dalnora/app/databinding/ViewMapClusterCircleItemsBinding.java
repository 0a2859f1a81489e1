package net.dalnora.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import net.dalnora.app.R;

/** View binding for layout view_map_cluster_circle_items. */
public final class ViewMapClusterCircleItemsBinding implements ViewBinding {
    @NonNull
    private final android.view.View rootView;

    @NonNull
    public final net.dalnora.app.ui.customviews.CircleView centerCircle;

    @NonNull
    public final net.dalnora.app.ui.customviews.CircleView mapRadius;

    /** The radius circle, under the name the cluster animations use. */
    @NonNull
    public final net.dalnora.app.ui.customviews.CircleView outerCircle;

    public ViewMapClusterCircleItemsBinding(@NonNull android.view.View rootView) {
        this.rootView = rootView;
        this.centerCircle = rootView.findViewById(R.id.centerCircle);
        this.mapRadius = rootView.findViewById(R.id.mapRadius);
        this.outerCircle = this.mapRadius;
    }

    @Override
    @NonNull
    public android.view.View getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewMapClusterCircleItemsBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.view_map_cluster_circle_items, parent);
        return bind(parent);
    }

    @NonNull
    public static ViewMapClusterCircleItemsBinding bind(@NonNull View rootView) {
        {
            return new ViewMapClusterCircleItemsBinding((android.view.View) rootView);
        }
    }
}
