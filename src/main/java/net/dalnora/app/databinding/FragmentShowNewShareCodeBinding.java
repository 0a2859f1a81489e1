package net.dalnora.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import net.dalnora.app.R;

/** View binding for layout fragment_show_new_share_code. */
public final class FragmentShowNewShareCodeBinding implements ViewBinding {
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    @NonNull
    public final net.dalnora.app.ui.common.DalnoraToolbar toolbar;

    @NonNull
    public final android.widget.TextView sharingItemName;

    @NonNull
    public final android.widget.TextView sharingItemDescription;

    @NonNull
    public final android.widget.Button shareWith;

    @NonNull
    public final net.dalnora.app.ui.sharecode.view.input.ShareCodeInputView shareCodeView;

    @NonNull
    public final android.widget.TextView shareCodeExpiration;

    @NonNull
    public final android.widget.Button close;

    /** The toolbar, header and description under the names the share-code callbacks read them by. */
    @NonNull
    public final net.dalnora.app.ui.common.DalnoraToolbar shareToolbar;

    @NonNull
    public final android.widget.TextView shareSheetHeader;

    @NonNull
    public final android.widget.TextView button;

    @NonNull
    public final android.widget.TextView description;

    @NonNull
    public final android.widget.Button privacy;

    @NonNull
    public final android.widget.Button share;

    @NonNull
    public final net.dalnora.app.ui.sharecode.view.input.ShareCodeInputView shareCode;

    @NonNull
    public final android.widget.TextView shareCodeDuration;

    @NonNull
    public final android.widget.TextView title;

    public FragmentShowNewShareCodeBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView) {
        this.rootView = rootView;
        this.toolbar = rootView.findViewById(R.id.toolbar);
        this.sharingItemName = rootView.findViewById(R.id.sharingItemName);
        this.sharingItemDescription = rootView.findViewById(R.id.sharingItemDescription);
        this.shareWith = rootView.findViewById(R.id.shareWith);
        this.shareCodeView = rootView.findViewById(R.id.shareCodeView);
        this.shareCodeExpiration = rootView.findViewById(R.id.shareCodeExpiration);
        this.close = rootView.findViewById(R.id.close);
        this.shareToolbar = this.toolbar;
        this.shareSheetHeader = this.sharingItemName;
        this.button = this.sharingItemDescription;
        this.description = rootView.findViewById(R.id.description);
        this.privacy = rootView.findViewById(R.id.privacy);
        this.share = rootView.findViewById(R.id.share);
        this.shareCode = rootView.findViewById(R.id.shareCode);
        this.shareCodeDuration = rootView.findViewById(R.id.shareCodeDuration);
        this.title = rootView.findViewById(R.id.title);
    }

    /**
     * The constructor its view-by-view binder calls, in the order of the layout's ids; the views it does not pass are looked up by id.
     */
    public FragmentShowNewShareCodeBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @NonNull android.widget.TextView description, @NonNull android.widget.Button privacy, @NonNull android.widget.Button share, @NonNull net.dalnora.app.ui.sharecode.view.input.ShareCodeInputView shareCode, @NonNull android.widget.TextView shareCodeDuration, @NonNull android.widget.TextView title, @NonNull net.dalnora.app.ui.common.DalnoraToolbar toolbar) {
        this.rootView = rootView;
        this.description = description;
        this.privacy = privacy;
        this.share = share;
        this.shareCode = shareCode;
        this.shareCodeDuration = shareCodeDuration;
        this.title = title;
        this.toolbar = toolbar;
        this.sharingItemName = rootView.findViewById(R.id.sharingItemName);
        this.sharingItemDescription = rootView.findViewById(R.id.sharingItemDescription);
        this.shareWith = rootView.findViewById(R.id.shareWith);
        this.shareCodeView = rootView.findViewById(R.id.shareCodeView);
        this.shareCodeExpiration = rootView.findViewById(R.id.shareCodeExpiration);
        this.close = rootView.findViewById(R.id.close);
        this.shareToolbar = this.toolbar;
        this.shareSheetHeader = this.sharingItemName;
        this.button = this.sharingItemDescription;
    }

    @Override
    @NonNull
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentShowNewShareCodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentShowNewShareCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_show_new_share_code, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentShowNewShareCodeBinding bind(@NonNull View rootView) {
        {
            return new FragmentShowNewShareCodeBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView);
        }
    }
}
