package composeview;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.s;
import androidx.compose.ui.platform.AbstractComposeView;

/**
 * A view that hosts composable content, written as the program's composable functions (changed
 * flags first, then the program's composer). Subclasses may place and size the hosted child
 * themselves through layoutContent and measureContent; by default the child fills the view inside
 * its padding.
 */
public abstract class ComposeViewBase extends AbstractComposeView {

    public ComposeViewBase(Context context) {
        super(context);
    }

    /** The content of this view. */
    public abstract void Content(int changed, s composer);

    @Override
    public final void Content(Composer composer, int changed) {
        Content(changed, s.of(composer));
    }

    /** Places the hosted child; the default fills the view inside its padding. */
    public void layoutContent(int left, int top, int right, boolean changed, int bottom) {
        super.internalOnLayout$ui_release(changed, left, top, right, bottom);
    }

    /** Measures the hosted child and this view; the default wraps the child plus padding. */
    public void measureContent(int widthSpec, int heightSpec) {
        super.internalOnMeasure$ui_release(widthSpec, heightSpec);
    }

    @Override
    public final void internalOnLayout$ui_release(boolean changed, int left, int top, int right, int bottom) {
        layoutContent(left, top, right, changed, bottom);
    }

    @Override
    public final void internalOnMeasure$ui_release(int widthSpec, int heightSpec) {
        measureContent(widthSpec, heightSpec);
    }
}
