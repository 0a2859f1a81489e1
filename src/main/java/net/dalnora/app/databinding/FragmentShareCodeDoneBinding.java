package net.dalnora.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import net.dalnora.app.R;

/** View binding for layout fragment_share_code_done. */
public final class FragmentShareCodeDoneBinding implements ViewBinding {
    @NonNull
    private final android.widget.LinearLayout rootView;

    @NonNull
    public final net.dalnora.app.ui.common.DalnoraToolbar toolbar;

    @NonNull
    public final com.airbnb.lottie.LottieAnimationView lottieAnimation;

    @NonNull
    public final android.widget.Button done;

    @NonNull
    public final android.widget.TextView description;

    public FragmentShareCodeDoneBinding(@NonNull android.widget.LinearLayout rootView) {
        this.rootView = rootView;
        this.toolbar = rootView.findViewById(R.id.toolbar);
        this.lottieAnimation = rootView.findViewById(R.id.lottieAnimation);
        this.done = rootView.findViewById(R.id.done);
        this.description = rootView.findViewById(R.id.description);
    }

    @Override
    @NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentShareCodeDoneBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentShareCodeDoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_share_code_done, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentShareCodeDoneBinding bind(@NonNull View rootView) {
        {
            return new FragmentShareCodeDoneBinding((android.widget.LinearLayout) rootView);
        }
    }
}
