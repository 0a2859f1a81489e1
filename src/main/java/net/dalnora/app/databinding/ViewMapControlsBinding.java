package net.dalnora.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import net.dalnora.app.R;

/** View binding for layout view_map_controls. */
public final class ViewMapControlsBinding implements ViewBinding {
    @NonNull
    private final android.view.View rootView;

    @NonNull
    public final android.widget.ImageButton buttonMapZoomAndExtend;

    @NonNull
    public final android.widget.ImageButton buttonMapViewType;

    public ViewMapControlsBinding(@NonNull android.view.View rootView) {
        this.rootView = rootView;
        this.buttonMapZoomAndExtend = rootView.findViewById(R.id.buttonMapZoomAndExtend);
        this.buttonMapViewType = rootView.findViewById(R.id.buttonMapViewType);
    }

    @Override
    @NonNull
    public android.view.View getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewMapControlsBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.view_map_controls, parent);
        return bind(parent);
    }

    @NonNull
    public static ViewMapControlsBinding bind(@NonNull View rootView) {
        {
            return new ViewMapControlsBinding((android.view.View) rootView);
        }
    }
}
