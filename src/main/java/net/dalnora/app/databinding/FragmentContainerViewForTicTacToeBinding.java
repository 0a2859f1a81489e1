package net.dalnora.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import net.dalnora.app.R;

/** View binding for layout fragment_container_view_for_tic_tac_toe. */
public final class FragmentContainerViewForTicTacToeBinding implements ViewBinding {
    @NonNull
    private final androidx.fragment.app.FragmentContainerView rootView;

    public final android.view.View fragmentContainer;

    public FragmentContainerViewForTicTacToeBinding(@NonNull androidx.fragment.app.FragmentContainerView rootView, android.view.View fragmentContainer) {
        this.rootView = rootView;
        this.fragmentContainer = fragmentContainer;
    }

    @Override
    @NonNull
    public androidx.fragment.app.FragmentContainerView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentContainerViewForTicTacToeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentContainerViewForTicTacToeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_container_view_for_tic_tac_toe, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentContainerViewForTicTacToeBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // The layout's root view is the fragment container itself.
        android.view.View fragmentContainer = rootView;
        return new FragmentContainerViewForTicTacToeBinding((androidx.fragment.app.FragmentContainerView) rootView, fragmentContainer);
    }
}
