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
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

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

    @NonNull
    public final app.binding.DetailListBinding layoutAcceptShareCodeOption;

    @NonNull
    public final android.widget.ProgressBar loader;

    @NonNull
    public final android.widget.Button privacy;

    @NonNull
    public final android.widget.LinearLayout scrollableContent;

    @NonNull
    public final net.dalnora.app.ui.sharecode.view.input.ShareCodeInputView shareCode;

    @NonNull
    public final android.widget.Button submit;

    /** The share-code input under the name the share-code activity reads it by. */
    @NonNull
    public final net.dalnora.app.ui.sharecode.view.input.ShareCodeInputView inputViewShareCode;

    public FragmentReceivedShareCodeBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView) {
        this.rootView = rootView;
        View dialogView = rootView.findViewById(R.id.dialog);
        this.dialog = dialogView != null ? LayoutShareCodeDialogBinding.bind(dialogView) : null;
        this.shareCodeView = rootView.findViewById(R.id.shareCodeView);
        this.progressBar = rootView.findViewById(R.id.progressBar);
        this.toolbar = rootView.findViewById(R.id.toolbar);
        this.openAppStore = rootView.findViewById(R.id.openAppStore);
        this.buttonGroup = rootView.findViewById(R.id.buttonGroup);
        View layoutAcceptShareCodeOptionView = rootView.findViewById(R.id.layout_accept_share_code_option);
        this.layoutAcceptShareCodeOption = layoutAcceptShareCodeOptionView != null ? bindAcceptOption(layoutAcceptShareCodeOptionView) : null;
        this.loader = rootView.findViewById(R.id.loader);
        this.privacy = rootView.findViewById(R.id.privacy);
        this.scrollableContent = rootView.findViewById(R.id.scrollableContent);
        this.shareCode = rootView.findViewById(R.id.shareCode);
        this.submit = rootView.findViewById(R.id.submit);
        this.inputViewShareCode = this.shareCodeView;
    }

    /**
     * The constructor its view-by-view binder calls; the views it does not pass are looked up by id.
     */
    public FragmentReceivedShareCodeBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @NonNull app.binding.DetailListBinding layoutAcceptShareCodeOption, @NonNull android.widget.ProgressBar loader, @NonNull android.widget.Button privacy, @NonNull android.widget.LinearLayout scrollableContent, @NonNull net.dalnora.app.ui.sharecode.view.input.ShareCodeInputView shareCode, @NonNull android.widget.Button submit, @NonNull net.dalnora.app.ui.common.DalnoraToolbar toolbar) {
        this.rootView = rootView;
        this.layoutAcceptShareCodeOption = layoutAcceptShareCodeOption;
        this.loader = loader;
        this.privacy = privacy;
        this.scrollableContent = scrollableContent;
        this.shareCode = shareCode;
        this.submit = submit;
        this.toolbar = toolbar;
        View dialogView = rootView.findViewById(R.id.dialog);
        this.dialog = dialogView != null ? LayoutShareCodeDialogBinding.bind(dialogView) : null;
        this.shareCodeView = rootView.findViewById(R.id.shareCodeView);
        this.progressBar = rootView.findViewById(R.id.progressBar);
        this.openAppStore = rootView.findViewById(R.id.openAppStore);
        this.buttonGroup = rootView.findViewById(R.id.buttonGroup);
        this.inputViewShareCode = shareCode;
    }

    @Override
    @NonNull
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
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
            return new FragmentReceivedShareCodeBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView);
        }
    }

    /** The included accept-option row (kind 2 of the shared binding), or null when it lacks a view. */
    @Nullable
    private static app.binding.DetailListBinding bindAcceptOption(@NonNull View view) {
        View acceptNo = view.findViewById(R.id.accept_no);
        android.widget.Button acceptYes = view.findViewById(R.id.accept_yes);
        android.widget.TextView title = view.findViewById(R.id.title);
        if (acceptNo == null || acceptYes == null || title == null) {
            return null;
        }
        return new app.binding.DetailListBinding((ViewGroup) view, acceptNo, acceptYes, title, 2);
    }
}
