package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import net.dalnora.app.R;

/** View binding for layout banner. */
public final class BannerBinding implements ViewBinding {
    @NonNull
    private final android.widget.FrameLayout rootView;

    /** The banner's content frame, which the main screen lays its backdrop against. */
    @NonNull
    public final android.widget.FrameLayout container;

    @NonNull
    public final android.widget.Button actionButton;

    public BannerBinding(@NonNull android.widget.FrameLayout rootView) {
        this.rootView = rootView;
        this.container = rootView.findViewById(R.id.container);
        this.actionButton = rootView.findViewById(R.id.action_button);
    }

    @Override
    @NonNull
    public android.widget.FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BannerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.banner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BannerBinding bind(@NonNull View rootView) {
        {
            return new BannerBinding((android.widget.FrameLayout) rootView);
        }
    }
}
