package net.dalnora.app.res;

import net.dalnora.app.R;

/**
 * The attribute arrays of the app's custom views, as declared in the resources; an attribute's
 * position in its array is the index the view reads it at.
 */
public final class StyleableAttrs {
    public static final int[] AnimateCheckCircleView = R.styleable.AnimateCheckCircleView;
    public static final int[] ArrowCircleView = R.styleable.ArrowCircleView;
    public static final int[] CustomCircle = R.styleable.CustomCircle;

    private StyleableAttrs() {
    }
}
