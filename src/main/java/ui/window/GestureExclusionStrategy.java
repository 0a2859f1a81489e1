package ui.window;

import android.view.View;

/**
 * How a view keeps the system's edge gestures out of its area once its size is known. Only
 * Android 10 and later have gesture exclusion; the helper for those versions excludes the whole
 * view.
 */
public abstract class GestureExclusionStrategy {
    public abstract void applyExclusionRects(View view, int width, int height);
}
