package net.dalnora.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import net.dalnora.app.R;

/** View binding for layout fragment_dalnora_detail. */
public final class FragmentDalnoraDetailBinding implements ViewBinding {
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    @NonNull
    public final BottomContentBinding bottomContent;

    @NonNull
    public final net.dalnora.app.ui.mainscreen.item.detail.dalnora.DalnoraDetailStateButton dalnoraDetailStateButton;

    @NonNull
    public final android.widget.TextView dalnoraDetailStateDescription;

    @NonNull
    public final android.widget.ImageButton closeButton;

    @NonNull
    public final android.widget.TextView description;

    @NonNull
    public final android.widget.TextView description2;

    @NonNull
    public final android.widget.TextView name;

    @NonNull
    public final androidx.core.widget.NestedScrollView scrollView;

    @NonNull
    public final android.view.View scrollViewTopShadow;

    public FragmentDalnoraDetailBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView) {
        this.rootView = rootView;
        View bottomContentView = rootView.findViewById(R.id.bottomContent);
        this.bottomContent = bottomContentView != null ? BottomContentBinding.bind(bottomContentView) : null;
        this.dalnoraDetailStateButton = rootView.findViewById(R.id.dalnoraDetailStateButton);
        this.dalnoraDetailStateDescription = rootView.findViewById(R.id.dalnoraDetailStateDescription);
        this.closeButton = rootView.findViewById(R.id.closeButton);
        this.description = rootView.findViewById(R.id.description);
        this.description2 = rootView.findViewById(R.id.description2);
        this.name = rootView.findViewById(R.id.name);
        this.scrollView = rootView.findViewById(R.id.scrollView);
        this.scrollViewTopShadow = rootView.findViewById(R.id.scrollViewTopShadow);
    }

    /**
     * The constructor its view-by-view binder calls; the views it does not pass are looked up by id.
     */
    public FragmentDalnoraDetailBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @NonNull BottomContentBinding bottomContent, @NonNull net.dalnora.app.ui.mainscreen.item.detail.dalnora.DalnoraDetailStateButton dalnoraDetailStateButton, @NonNull android.widget.TextView dalnoraDetailStateDescription, @NonNull android.widget.ImageButton closeButton, @NonNull android.widget.TextView description, @NonNull android.widget.TextView description2, @NonNull android.widget.TextView name, @NonNull androidx.core.widget.NestedScrollView scrollView, @NonNull android.view.View scrollViewTopShadow) {
        this.rootView = rootView;
        this.bottomContent = bottomContent;
        this.dalnoraDetailStateButton = dalnoraDetailStateButton;
        this.dalnoraDetailStateDescription = dalnoraDetailStateDescription;
        this.closeButton = closeButton;
        this.description = description;
        this.description2 = description2;
        this.name = name;
        this.scrollView = scrollView;
        this.scrollViewTopShadow = scrollViewTopShadow;
    }

    @Override
    @NonNull
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDalnoraDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDalnoraDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_dalnora_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDalnoraDetailBinding bind(@NonNull View rootView) {
        {
            return new FragmentDalnoraDetailBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView);
        }
    }
}
