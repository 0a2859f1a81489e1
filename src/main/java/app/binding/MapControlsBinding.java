package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import net.dalnora.app.ui.mainscreen.DetailBackdropOverlayView;
import net.dalnora.app.ui.mainscreen.component.map.MapControlsView;

public final class MapControlsBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final ViewGroup rootView;

    @NonNull
    public final View overlayView;

    /**
     * The layout's button: overlayView for the kinds the first constructor builds (the empty
     * state's add button for kind 2), the second argument for kind 4.
     */
    @NonNull
    public final View button;

    /** The root under the name the overlay's callers read it by (kinds 0 and 1: a FrameLayout). */
    @NonNull
    public final ViewGroup container;

    // Selects which layout this shared binding class stands for.
    public final int kind;

    /**
     * kind comes first here, unlike in the other bindings. rootView must match the cast that
     * getRoot makes for that kind.
     */
    public MapControlsBinding(int kind, @NonNull View overlayView, @NonNull ViewGroup rootView) {
        this.kind = kind;
        this.rootView = rootView;
        this.overlayView = overlayView;
        this.button = overlayView;
        this.container = rootView;
    }

    @NonNull
    @Override
    public View getRoot() {
        // Kinds 0 and 1 expect a FrameLayout, 2 a LinearLayout, 3 a DetailBackdropOverlayView, and
        // any other a MapControlsView.
        switch (kind) {
            case 0:
                return (FrameLayout) rootView;
            case 1:
                return (FrameLayout) rootView;
            case 2:
                return (LinearLayout) rootView;
            case 3:
                return (DetailBackdropOverlayView) rootView;
            default:
                return (MapControlsView) rootView;
        }
    }

    /**
     * Fixes kind 4, so getRoot casts to MapControlsView. The third argument becomes overlayView.
     */
    public MapControlsBinding(@NonNull MapControlsView rootView, @NonNull ImageButton button, @NonNull ImageButton overlayView) {
        kind = 4;
        this.rootView = rootView;
        this.overlayView = overlayView;
        this.button = button;
        this.container = rootView;
    }
}
