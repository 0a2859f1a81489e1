/*
 * Binds activity_simple: a LinearLayout root holding a full-screen loader, a fragment container
 * and a toolbar. inflate checks the three child ids in turn and keeps only the container and the
 * toolbar; getRoot returns the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentContainerView;

import net.dalnora.app.R;

import net.dalnora.app.ui.common.DalnoraToolbar;
import net.dalnora.app.ui.customviews.FullScreenLoaderView;

public final class SimpleActivityBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final FragmentContainerView mainContent;

    @NonNull
    public final DalnoraToolbar toolbar;

    /** mainContent under the name the saved-location editor reads it by. */
    @NonNull
    public final FragmentContainerView fragmentContainer;

    public SimpleActivityBinding(@NonNull LinearLayout rootLayout, @NonNull FragmentContainerView mainContent, @NonNull DalnoraToolbar toolbar) {
        this.rootLayout = rootLayout;
        this.mainContent = mainContent;
        this.toolbar = toolbar;
        this.fragmentContainer = mainContent;
    }

    @NonNull
    public static SimpleActivityBinding inflate(@NonNull LayoutInflater inflater) {
        View rootView = inflater.inflate(R.layout.activity_simple, null, false);
        // id always holds the lookup being tried, so when any of the three finds nothing the
        // exception names that id. Example: loader found but main_content missing leaves id at
        // R.id.main_content when the chain falls through.
        int id = R.id.fullScreenLoader;
        // Presence check only: the loader must exist, but no field keeps it.
        if ((FullScreenLoaderView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.fullScreenLoader) != null) {
            id = R.id.main_content;
            FragmentContainerView view1 = (FragmentContainerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.main_content);
            if (view1 != null) {
                id = R.id.toolbar;
                DalnoraToolbar view2 = (DalnoraToolbar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.toolbar);
                if (view2 != null) {
                    // The cast requires activity_simple's root to be a LinearLayout.
                    return new SimpleActivityBinding((LinearLayout) rootView, view1, view2);
                }
            }
        }
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }
}
