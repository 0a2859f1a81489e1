/*
 * Binds the app-widget chooser screen. inflate inflates activity_app_widget_chooser with no
 * parent, requires five child views by id and wraps them together with the FrameLayout root. Each
 * lookup goes through require, which stops at the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import net.dalnora.app.R;

public final class FrameListBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final FrameLayout rootFrame;

    @NonNull
    public final Button button;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final LinearLayout contentRow;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final TextView emptyText;

    public FrameListBinding(@NonNull FrameLayout rootFrame, @NonNull Button button, @NonNull RecyclerView recyclerView, @NonNull LinearLayout contentRow, @NonNull ConstraintLayout container, @NonNull TextView emptyText) {
        this.rootFrame = rootFrame;
        this.button = button;
        this.recyclerView = recyclerView;
        this.contentRow = contentRow;
        this.container = container;
        this.emptyText = emptyText;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootFrame;
    }

    /** Looks the views up in the order of the constructor's arguments. */
    @NonNull
    public static FrameListBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated detached: with a null parent no parent layout params are applied, and the view
        // is not attached anywhere.
        View rootView = inflater.inflate(R.layout.activity_app_widget_chooser, null, false);
        Button button = require(rootView, R.id.button);
        RecyclerView recyclerView = require(rootView, R.id.recycler_view);
        LinearLayout contentRow = require(rootView, R.id.content_row);
        ConstraintLayout container = require(rootView, R.id.container);
        TextView emptyText = require(rootView, R.id.empty_text);
        // The cast requires the layout's root to be a FrameLayout, else ClassCastException.
        return new FrameListBinding((FrameLayout) rootView, button, recyclerView, contentRow, container, emptyText);
    }

    /**
     * T is inferred from the assignment target, so a view of another type fails with
     * ClassCastException at the caller. A missing view throws NullPointerException naming the id's
     * resource.
     */
    private static <T extends View> T require(View rootView, int id) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
