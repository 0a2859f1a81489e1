/*
 * A shared static list of three widget view ids, in order: ring, stopRing, ringDisable.
 */
package app.widget;

import net.dalnora.app.R;

import java.util.List;

import app.quirks.ListOfVarargs;

public abstract class WidgetRingIds {
    public static final List<Integer> ringIds = ListOfVarargs.listOfVarargs(new Integer[]{R.id.ring, R.id.stopRing, R.id.ringDisable});
}
