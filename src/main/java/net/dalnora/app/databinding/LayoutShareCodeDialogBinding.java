package net.dalnora.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import net.dalnora.app.R;

/** View binding for layout layout_share_code_dialog. */
public final class LayoutShareCodeDialogBinding implements ViewBinding {
    @NonNull
    private final android.widget.LinearLayout rootView;

    @NonNull
    public final android.widget.LinearLayout dialogRoot;

    @NonNull
    public final android.widget.TextView dialogText;

    @NonNull
    public final android.widget.Button dialogRetry;

    @NonNull
    public final android.widget.Button dialogClose;

    public LayoutShareCodeDialogBinding(@NonNull android.widget.LinearLayout rootView) {
        this.rootView = rootView;
        this.dialogRoot = rootView.findViewById(R.id.dialogRoot);
        this.dialogText = rootView.findViewById(R.id.dialogText);
        this.dialogRetry = rootView.findViewById(R.id.dialogRetry);
        this.dialogClose = rootView.findViewById(R.id.dialogClose);
    }

    @Override
    @NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutShareCodeDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutShareCodeDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_share_code_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutShareCodeDialogBinding bind(@NonNull View rootView) {
        {
            return new LayoutShareCodeDialogBinding((android.widget.LinearLayout) rootView);
        }
    }
}
