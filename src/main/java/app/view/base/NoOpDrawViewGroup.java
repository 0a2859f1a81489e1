/*
 * A ZeroSizeViewGroup whose dispatchDraw and dispatchGetDisplayList do nothing, so no child is
 * drawn through normal dispatch.
 */
package app.view.base;

import android.content.Context;
import android.graphics.Canvas;

public final class NoOpDrawViewGroup extends ZeroSizeViewGroup {

    public NoOpDrawViewGroup(Context context) {
        super(context);
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
    }

    @Override
    public final void dispatchGetDisplayList() {
    }
}
