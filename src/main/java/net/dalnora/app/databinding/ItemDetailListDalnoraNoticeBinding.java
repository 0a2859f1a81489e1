package net.dalnora.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import net.dalnora.app.R;

/** View binding for layout item_detail_list_dalnora_notice. */
public final class ItemDetailListDalnoraNoticeBinding implements ViewBinding {
    @NonNull
    private final android.view.View rootView;

    /** The trailing arrow, shown while the notice can be tapped. */
    @NonNull
    public final android.view.View firstView;

    /** The notice's icon. */
    @NonNull
    public final android.view.View secondView;

    /** The notice's text. */
    @NonNull
    public final android.view.View thirdView;

    public ItemDetailListDalnoraNoticeBinding(@NonNull android.view.View rootView, @NonNull android.view.View firstView,
            @NonNull android.view.View secondView, @NonNull android.view.View thirdView) {
        this.rootView = rootView;
        this.firstView = firstView;
        this.secondView = secondView;
        this.thirdView = thirdView;
    }

    @Override
    @NonNull
    public android.view.View getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemDetailListDalnoraNoticeBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.item_detail_list_dalnora_notice, parent);
        return bind(parent);
    }

    @NonNull
    public static ItemDetailListDalnoraNoticeBinding bind(@NonNull View rootView) {
        {
            return new ItemDetailListDalnoraNoticeBinding((android.view.View) rootView, rootView.findViewById(R.id.notice_chevron),
                    rootView.findViewById(R.id.notice_icon), rootView.findViewById(R.id.notice_text));
        }
    }
}
