/*
 * Installs Compose content in an activity's content frame. If the frame's first child is already a
 * ComposeView, only its content is replaced; otherwise a new ComposeView is built, the activity is
 * registered as owner on the decor view through a1_2 and ViewTreeSavedStateRegistryOwner wherever
 * none is set yet, and the new view becomes the content view.
 */
package app.compat;

import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ComposeView;
import androidx.lifecycle.a1_2;

import androidx.activity.ComponentActivity;

import androidx.savedstate.ViewTreeSavedStateRegistryOwner;

import app.dalnora.sync.SubprocessContent;

public abstract class ComposeViewHelper {
    /**
     * -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so the new ComposeView is added wrapping its
     * content in both directions.
     */
    public static final ViewGroup.LayoutParams wrapParams;

    static {
        ViewGroup.LayoutParams v0 = new ViewGroup.LayoutParams(-2, -2);
        wrapParams = v0;
    }

    public static void setComposeContent(ComponentActivity activity, SubprocessContent content) {
        // android.R.id.content is the activity's content frame; reusing a ComposeView already
        // there keeps repeated calls from stacking new views.
        ViewGroup v0 = (ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content);
        View v0_1 = v0.getChildAt(0);
        ComposeView v1 = v0_1 instanceof ComposeView ? ((ComposeView)v0_1) : null;
        if(v1 != null) {
            v1.setParentCompositionContext(null);
            v1.setContent((kotlin.jvm.functions.Function2) content);
            return;
        }

        v1 = new ComposeView(activity);
        v1.setParentCompositionContext(null);
        v1.setContent((kotlin.jvm.functions.Function2) content);
        View v0_2 = activity.getWindow().getDecorView();
        // Each owner is set only when the decor view has none, so owners already in place are
        // kept, and all are set before setContentView adds the new view under the decor view.
        if(a1_2.f(v0_2) == null) {
            a1_2.m(v0_2, activity);
        }

        if(a1_2.g(v0_2) == null) {
            a1_2.n(v0_2, activity);
        }

        if(ViewTreeSavedStateRegistryOwner.get(v0_2) == null) {
            ViewTreeSavedStateRegistryOwner.set(v0_2, activity);
        }

        activity.setContentView(v1, ComposeViewHelper.wrapParams);
    }
}
