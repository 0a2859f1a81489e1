package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import net.dalnora.app.R;

/** View binding for layout toolbar_overlay. */
public final class ToolbarOverlayBinding implements ViewBinding {
    @NonNull
    private final android.widget.LinearLayout rootView;

    @NonNull
    public final android.widget.FrameLayout container;

    public ToolbarOverlayBinding(@NonNull android.widget.LinearLayout rootView) {
        this.rootView = rootView;
        this.container = rootView.findViewById(R.id.container);
    }

    @Override
    @NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ToolbarOverlayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ToolbarOverlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.toolbar_overlay, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ToolbarOverlayBinding bind(@NonNull View rootView) {
        {
            return new ToolbarOverlayBinding((android.widget.LinearLayout) rootView);
        }
    }
}
