/*
 * Wraps a layout whose root is one FragmentContainerView. inflate puts that container in both
 * fields, so firstFragment, secondFragment and getRoot all return the same view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentContainerView;

import net.dalnora.app.R;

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

    /** activity_share_code_container is a single fragment container, which fills both fields. */
    @NonNull
    public static SecondaryFragmentsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated detached; the cast requires activity_share_code_container's root to be a
        // FragmentContainerView, otherwise ClassCastException.
        View rootView = inflater.inflate(R.layout.activity_share_code_container, null, false);
        FragmentContainerView fragmentContainer = (FragmentContainerView) rootView;
        return new SecondaryFragmentsBinding(fragmentContainer, fragmentContainer);
    }
}
