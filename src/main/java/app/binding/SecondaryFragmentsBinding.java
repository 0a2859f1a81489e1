package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentContainerView;

/**
 * The root is firstFragment. secondFragment is stored separately and never returned by getRoot.
 */
public final class SecondaryFragmentsBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final FragmentContainerView firstFragment;

    @NonNull
    public final FragmentContainerView secondFragment;

    public SecondaryFragmentsBinding(@NonNull FragmentContainerView firstFragment, @NonNull FragmentContainerView secondFragment) {
        this.firstFragment = firstFragment;
        this.secondFragment = secondFragment;
    }

    @NonNull
    @Override
    public View getRoot() {
        return firstFragment;
    }
}
