package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import net.dalnora.app.R;

/** View binding for layout detail_actions. */
public final class DetailActionsBinding implements ViewBinding {
    @NonNull
    private final android.widget.LinearLayout rootView;

    /** The actions' frame, faded in above the bottom navigation. */
    @NonNull
    public final android.widget.FrameLayout container;

    @NonNull
    public final android.widget.ImageButton findButton;

    @NonNull
    public final android.widget.TextView descriptionText;

    @NonNull
    public final android.widget.Button openAppButton;

    @NonNull
    public final android.widget.ImageButton closeButton;

    public DetailActionsBinding(@NonNull android.widget.LinearLayout rootView) {
        this.rootView = rootView;
        this.container = rootView.findViewById(R.id.container);
        this.findButton = rootView.findViewById(R.id.find_button);
        this.descriptionText = rootView.findViewById(R.id.description_text);
        this.openAppButton = rootView.findViewById(R.id.open_app_button);
        this.closeButton = rootView.findViewById(R.id.close_button);
    }

    @Override
    @NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DetailActionsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DetailActionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.detail_actions, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DetailActionsBinding bind(@NonNull View rootView) {
        {
            return new DetailActionsBinding((android.widget.LinearLayout) rootView);
        }
    }
}
