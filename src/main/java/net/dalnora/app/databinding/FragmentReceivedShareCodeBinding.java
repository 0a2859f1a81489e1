package net.dalnora.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import net.dalnora.app.R;

/** View binding for layout fragment_received_share_code. */
public final class FragmentReceivedShareCodeBinding implements ViewBinding {
    @NonNull
    private final android.widget.LinearLayout rootView;

    @NonNull
    public final LayoutShareCodeDialogBinding dialog;

    @NonNull
    public final net.dalnora.app.ui.sharecode.view.input.ShareCodeInputView shareCodeView;

    @NonNull
    public final android.widget.ProgressBar progressBar;

    @NonNull
    public final net.dalnora.app.ui.common.DalnoraToolbar toolbar;

    @NonNull
    public final android.widget.TextView openAppStore;

    @NonNull
    public final android.widget.LinearLayout buttonGroup;

    public FragmentReceivedShareCodeBinding(@NonNull android.widget.LinearLayout rootView) {
        this.rootView = rootView;
        View dialogView = rootView.findViewById(R.id.dialog);
        this.dialog = dialogView != null ? LayoutShareCodeDialogBinding.bind(dialogView) : null;
        this.shareCodeView = rootView.findViewById(R.id.shareCodeView);
        this.progressBar = rootView.findViewById(R.id.progressBar);
        this.toolbar = rootView.findViewById(R.id.toolbar);
        this.openAppStore = rootView.findViewById(R.id.openAppStore);
        this.buttonGroup = rootView.findViewById(R.id.buttonGroup);
    }

    @Override
    @NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentReceivedShareCodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentReceivedShareCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_received_share_code, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentReceivedShareCodeBinding bind(@NonNull View rootView) {
        {
            return new FragmentReceivedShareCodeBinding((android.widget.LinearLayout) rootView);
        }
    }
}
