/*
 * Binds the appearance settings screen. inflate inflates activity_appearance_settings detached,
 * requires the toolbar and the uiThemeList RecyclerView, and wraps both with the ConstraintLayout
 * root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import net.dalnora.app.R;
import net.dalnora.app.ui.common.DalnoraToolbar;

public final class ToolbarListBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final DalnoraToolbar toolbar;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Takes root, list, toolbar, unlike the field order; the two views have distinct types, so
     * swapping them fails to compile.
     */
    public ToolbarListBinding(@NonNull ConstraintLayout rootLayout, @NonNull RecyclerView recyclerView, @NonNull DalnoraToolbar toolbar) {
        this.rootLayout = rootLayout;
        this.toolbar = toolbar;
        this.recyclerView = recyclerView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ToolbarListBinding inflate(@NonNull LayoutInflater inflater) {
        View rootView = inflater.inflate(R.layout.activity_appearance_settings, null, false);
        // The toolbar is looked up first, so if both ids are absent the error names toolbar.
        DalnoraToolbar toolbar = require(rootView, R.id.toolbar);
        RecyclerView recyclerView = require(rootView, R.id.uiThemeList);
        return new ToolbarListBinding((ConstraintLayout) rootView, recyclerView, toolbar);
    }

    /**
     * A view of an unexpected type throws ClassCastException at the caller's assignment; a missing
     * one throws NullPointerException naming its resource.
     */
    private static <T extends View> T require(View rootView, int id) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
