package net.dalnora.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import net.dalnora.app.R;

/** View binding for layout bottom_content. */
public final class BottomContentBinding implements ViewBinding {
    @NonNull
    private final android.widget.LinearLayout rootView;

    @NonNull
    public final net.dalnora.app.ui.mainscreen.item.detail.dalnora.DetailListDalnoraNoticeItem dalnoraNoticeItem;

    @NonNull
    public final net.dalnora.app.ui.mainscreen.item.detail.common.DetailListItem shareDalnora;

    public BottomContentBinding(@NonNull android.widget.LinearLayout rootView) {
        this.rootView = rootView;
        this.dalnoraNoticeItem = rootView.findViewById(R.id.dalnoraNoticeItem);
        this.shareDalnora = rootView.findViewById(R.id.shareDalnora);
    }

    @Override
    @NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BottomContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BottomContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.bottom_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BottomContentBinding bind(@NonNull View rootView) {
        {
            return new BottomContentBinding((android.widget.LinearLayout) rootView);
        }
    }
}
