/*
 * Stores two FragmentContainerViews as given. getRoot returns the first, so the second is
 * reachable only through its field. Nothing here looks views up; callers pass both.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentContainerView;

public final class QuaternaryFragmentsBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final FragmentContainerView firstFragment;

    @NonNull
    public final FragmentContainerView secondFragment;

    public QuaternaryFragmentsBinding(@NonNull FragmentContainerView firstFragment, @NonNull FragmentContainerView secondFragment) {
        this.firstFragment = firstFragment;
        this.secondFragment = secondFragment;
    }

    @NonNull
    @Override
    public View getRoot() {
        return firstFragment;
    }
}
