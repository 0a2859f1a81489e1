package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import net.dalnora.app.R;

/** View binding for layout linear_container. */
public final class LinearContainerBinding implements ViewBinding {
    @NonNull
    private final android.widget.LinearLayout rootView;

    public final java.lang.Object first;

    public final java.lang.Object second;

    /** Which of the layouts sharing this binding the fields come from. */
    public final int kind;

    public LinearContainerBinding(@NonNull android.widget.LinearLayout rootView, java.lang.Object first, java.lang.Object second, int kind) {
        this.rootView = rootView;
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    @NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LinearContainerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LinearContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.linear_container, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LinearContainerBinding bind(@NonNull View rootView) {
        int id = 0;
        missingId: {
            java.lang.Object first = rootView;
            java.lang.Object second = rootView;
            return new LinearContainerBinding((android.widget.LinearLayout) rootView, first, second, 0);
        }
    }
}
