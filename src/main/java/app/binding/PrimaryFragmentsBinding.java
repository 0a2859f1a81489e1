/*
 * Wraps a layout whose root is a single FragmentContainerView. inflate stores that one container
 * in both fields, so firstFragment, secondFragment and getRoot all yield the same view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentContainerView;

import net.dalnora.app.R;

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

    /** activity_selfie is a single fragment container, which fills both fields. */
    @NonNull
    public static PrimaryFragmentsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated with no parent; the cast requires activity_selfie's root to be a
        // FragmentContainerView, else ClassCastException.
        View rootView = inflater.inflate(R.layout.activity_selfie, null, false);
        FragmentContainerView fragmentContainer = (FragmentContainerView) rootView;
        return new PrimaryFragmentsBinding(fragmentContainer, fragmentContainer);
    }
}
