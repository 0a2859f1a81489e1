package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentContainerView;

/**
 * getRoot returns firstFragment itself. secondFragment is held beside it, not derived from it.
 */
public final class PrimaryFragmentsBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final FragmentContainerView firstFragment;

    @NonNull
    public final FragmentContainerView secondFragment;

    public PrimaryFragmentsBinding(@NonNull FragmentContainerView firstFragment, @NonNull FragmentContainerView secondFragment) {
        this.firstFragment = firstFragment;
        this.secondFragment = secondFragment;
    }

    @NonNull
    @Override
    public View getRoot() {
        return firstFragment;
    }
}
