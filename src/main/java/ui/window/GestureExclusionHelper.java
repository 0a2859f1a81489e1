/*
 * Excludes the whole view area from system gestures by passing a single rectangle from (0,0) to
 * (width,height) to View.setSystemGestureExclusionRects.
 */
package ui.window;

import android.graphics.Rect;
import android.view.View;

import app.quirks.UiHelpers;

public final class GestureExclusionHelper extends GestureExclusionStrategy {
    @Override
    public final void applyExclusionRects(View view, int width, int height) {
        view.setSystemGestureExclusionRects(UiHelpers.arrayListOfVarargs(new Rect[]{new Rect(0, 0, width, height)}));
    }
}
