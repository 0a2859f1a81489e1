package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import net.dalnora.app.R;

/** View binding for layout toolbar. */
public final class ToolbarBinding implements ViewBinding {
    @NonNull
    private final android.widget.LinearLayout rootView;

    @NonNull
    public final android.view.View badgeView;

    @NonNull
    public final android.widget.ImageButton messageCenter;

    @NonNull
    public final net.dalnora.app.ui.common.DalnoraToolbar toolbar;

    @NonNull
    public final android.widget.LinearLayout toolbarContainer;

    public ToolbarBinding(@NonNull android.widget.LinearLayout rootView) {
        this.rootView = rootView;
        this.badgeView = rootView.findViewById(R.id.badgeView);
        this.messageCenter = rootView.findViewById(R.id.messageCenter);
        this.toolbar = rootView.findViewById(R.id.toolbar);
        this.toolbarContainer = rootView.findViewById(R.id.toolbarContainer);
    }

    @Override
    @NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ToolbarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.toolbar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ToolbarBinding bind(@NonNull View rootView) {
        {
            return new ToolbarBinding((android.widget.LinearLayout) rootView);
        }
    }
}
