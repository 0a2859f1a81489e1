package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import net.dalnora.app.R;

/** View binding for layout frame_info. */
public final class FrameInfoBinding implements ViewBinding {
    @NonNull
    private final android.widget.FrameLayout rootView;

    public final android.widget.ImageButton closeButton;

    public final android.widget.Button openFindHubApp;

    public final android.widget.TextView summary;

    /** Which of the layouts sharing this binding the fields come from. */
    public final int kind;

    public FrameInfoBinding(@NonNull android.widget.FrameLayout rootView, android.widget.ImageButton closeButton, android.widget.Button openFindHubApp, android.widget.TextView summary, int kind) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.openFindHubApp = openFindHubApp;
        this.summary = summary;
        this.kind = kind;
    }

    @Override
    @NonNull
    public android.widget.FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FrameInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FrameInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.frame_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FrameInfoBinding bind(@NonNull View rootView) {
        int id = 0;
        missingId: {
            id = R.id.closeButton;
            android.widget.ImageButton closeButton = rootView.findViewById(id);
            if (closeButton == null) {
                break missingId;
            }
            id = R.id.openFindHubApp;
            android.widget.Button openFindHubApp = rootView.findViewById(id);
            if (openFindHubApp == null) {
                break missingId;
            }
            id = R.id.summary;
            android.widget.TextView summary = rootView.findViewById(id);
            if (summary == null) {
                break missingId;
            }
            return new FrameInfoBinding((android.widget.FrameLayout) rootView, closeButton, openFindHubApp, summary, 0);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
