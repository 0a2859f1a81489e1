package app.widget;

import net.dalnora.app.R;

import java.util.List;

import quirks.UiHelpers;

public abstract class WidgetRingIds {
    /**
     * Ids of the ring, stop-ring and disabled-ring views.
     */
    public static final List<Integer> ringIds = UiHelpers.listOfVarargs(new Integer[]{R.id.ring, R.id.stopRing, R.id.ringDisable});
}
