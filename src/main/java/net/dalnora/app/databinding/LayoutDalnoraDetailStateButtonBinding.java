package net.dalnora.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import net.dalnora.app.R;

/** View binding for layout layout_dalnora_detail_state_button. */
public final class LayoutDalnoraDetailStateButtonBinding implements ViewBinding {
    @NonNull
    private final android.view.View rootView;

    public LayoutDalnoraDetailStateButtonBinding(@NonNull android.view.View rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public android.view.View getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutDalnoraDetailStateButtonBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.layout_dalnora_detail_state_button, parent);
        return bind(parent);
    }

    @NonNull
    public static LayoutDalnoraDetailStateButtonBinding bind(@NonNull View rootView) {
        {
            return new LayoutDalnoraDetailStateButtonBinding((android.view.View) rootView);
        }
    }
}
