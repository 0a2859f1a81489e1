/*
 * Orders Range objects by start through ComposeHelpers.compareNullable. Case 0 and the default
 * branch do the same comparison, so every sortKind yields this ordering.
 */
package app.misc;

import app.livedata.ComposeHelpers;

import java.util.Comparator;

public final class SpanStartComparator implements Comparator {

    public final int sortKind;

    public SpanStartComparator(final int sortKind) {
        this.sortKind = sortKind;
    }

    @Override
    public final int compare(final Object obj, final Object obj2) {
        switch (this.sortKind) {
            case 0:
                return ComposeHelpers.compareNullable(((Range)obj).start,
                        ((Range)obj2).start);
            default:
                return ComposeHelpers.compareNullable(((Range)obj).start, ((Range)obj2).start);
        }
    }
}
