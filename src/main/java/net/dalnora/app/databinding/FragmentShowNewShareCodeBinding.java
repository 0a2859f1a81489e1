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
    private final android.widget.LinearLayout rootView;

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
    public final android.widget.ImageButton close;

    public FragmentShowNewShareCodeBinding(@NonNull android.widget.LinearLayout rootView) {
        this.rootView = rootView;
        this.toolbar = rootView.findViewById(R.id.toolbar);
        this.sharingItemName = rootView.findViewById(R.id.sharingItemName);
        this.sharingItemDescription = rootView.findViewById(R.id.sharingItemDescription);
        this.shareWith = rootView.findViewById(R.id.shareWith);
        this.shareCodeView = rootView.findViewById(R.id.shareCodeView);
        this.shareCodeExpiration = rootView.findViewById(R.id.shareCodeExpiration);
        this.close = rootView.findViewById(R.id.close);
    }

    @Override
    @NonNull
    public android.widget.LinearLayout getRoot() {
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
            return new FragmentShowNewShareCodeBinding((android.widget.LinearLayout) rootView);
        }
    }
}
