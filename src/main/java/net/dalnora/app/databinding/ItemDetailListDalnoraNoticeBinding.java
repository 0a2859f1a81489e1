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

    public ItemDetailListDalnoraNoticeBinding(@NonNull android.view.View rootView) {
        this.rootView = rootView;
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
            return new ItemDetailListDalnoraNoticeBinding((android.view.View) rootView);
        }
    }
}
