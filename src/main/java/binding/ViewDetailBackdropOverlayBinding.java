package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import net.dalnora.app.R;
import net.dalnora.app.ui.customviews.CircleView;

/**
 * View binding for layout view_detail_backdrop_overlay. The layout is a merge, so the root is the
 * parent it was inflated into.
 */
public final class ViewDetailBackdropOverlayBinding implements ViewBinding {
    @NonNull
    private final ViewGroup rootView;

    @NonNull
    public final CircleView icon;

    public final int kind;

    public ViewDetailBackdropOverlayBinding(int kind, @NonNull CircleView icon, @NonNull ViewGroup rootView) {
        this.kind = kind;
        this.icon = icon;
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ViewGroup getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewDetailBackdropOverlayBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        inflater.inflate(R.layout.view_detail_backdrop_overlay, parent);
        return bind(parent);
    }

    @NonNull
    public static ViewDetailBackdropOverlayBinding bind(@NonNull View rootView) {
        int id = R.id.icon;
        CircleView icon = ViewBindings.findChildViewById(rootView, id);
        if (icon == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return new ViewDetailBackdropOverlayBinding(3, icon, (ViewGroup) rootView);
    }
}
