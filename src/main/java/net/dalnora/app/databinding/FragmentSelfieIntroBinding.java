package net.dalnora.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import net.dalnora.app.R;

/** View binding for layout fragment_selfie_intro. */
public final class FragmentSelfieIntroBinding implements ViewBinding {
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    @NonNull
    public final android.widget.TextView description1;

    @NonNull
    public final android.widget.TextView description2;

    @NonNull
    public final com.airbnb.lottie.LottieAnimationView selfieLottieAnimation;

    @NonNull
    public final android.widget.Button startCamera;

    @NonNull
    public final net.dalnora.app.ui.common.DalnoraToolbar toolbar;

    public FragmentSelfieIntroBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView) {
        this.rootView = rootView;
        this.description1 = rootView.findViewById(R.id.description1);
        this.description2 = rootView.findViewById(R.id.description2);
        this.selfieLottieAnimation = rootView.findViewById(R.id.selfieLottieAnimation);
        this.startCamera = rootView.findViewById(R.id.startCamera);
        this.toolbar = rootView.findViewById(R.id.toolbar);
    }

    /**
     * The constructor its view-by-view binder calls; the views it does not pass are looked up by id.
     */
    public FragmentSelfieIntroBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @NonNull android.widget.TextView description1, @NonNull android.widget.TextView description2, @NonNull com.airbnb.lottie.LottieAnimationView selfieLottieAnimation, @NonNull android.widget.Button startCamera, @NonNull net.dalnora.app.ui.common.DalnoraToolbar toolbar) {
        this.rootView = rootView;
        this.description1 = description1;
        this.description2 = description2;
        this.selfieLottieAnimation = selfieLottieAnimation;
        this.startCamera = startCamera;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSelfieIntroBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSelfieIntroBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_selfie_intro, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSelfieIntroBinding bind(@NonNull View rootView) {
        {
            return new FragmentSelfieIntroBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView);
        }
    }
}
