/*
 * Measure policy for a row of children. The first two children and the last one are measured with
 * constraints that a_2.a builds from 70 percent of a_2.h(constraints), and the children between
 * them use the caller's constraints. The .Y values of the first group and the middle group are
 * summed, a left offset lets the first group plus gap reach the last child's .Y, and every
 * placeable goes to CardStackLayout.
 */
package app.ui.cards;

import java.util.ArrayList;
import java.util.List;

import collections.CollectionUtils;
import kotlin.collections.EmptyMap;
import collections.IterableUtils;

import app.units.a_2;

import app.dalnora.core.f1_2;
import app.dalnora.core.s0_2;
import app.dalnora.core.t0_2;
import app.dalnora.core.u0_2;
import app.dalnora.core.v0_2;

public final class ChartMeasurePolicy implements t0_2 {

    /**
     * Subtracted along with the first group's width when leftOffset is computed, and also passed
     * to CardStackLayout.
     */
    public final int gap;

    public ChartMeasurePolicy(int gap) {
        this.gap = gap;
    }

    @Override
    public final u0_2 b(v0_2 measureScope, List measurables, long constraints) {
        // The first two children and the last one get reduced constraints, the ones between get the full constraints.
        Iterable iterable = CollectionUtils.take(2, measurables);
        Iterable iterable1 = CollectionUtils.dropLast(CollectionUtils.drop(2, measurables));
        s0_2 measurable = (s0_2) CollectionUtils.last(measurables);
        // Integer arithmetic truncates, so an a_2.h value of 333 gives 23310 / 100 = 233. Both
        // reduced constraints are built the same way, so firstConstraints equals lastConstraints.
        long firstConstraints = a_2.a(constraints, 0, a_2.h(constraints) * 70 / 100, 0, 0, 13);
        long lastConstraints = a_2.a(constraints, 0, a_2.h(constraints) * 70 / 100, 0, 0, 13);
        ArrayList list1 = new ArrayList<>(IterableUtils.collectionSizeOrDefault(iterable, 10));
        for (s0_2 measurable1 : (Iterable<s0_2>) iterable) {
            list1.add(measurable1.q(firstConstraints));
        }
        ArrayList list2 = new ArrayList<>(IterableUtils.collectionSizeOrDefault(iterable1, 10));
        for (s0_2 measurable1 : (Iterable<s0_2>) iterable1) {
            list2.add(measurable1.q(constraints));
        }
        f1_2 lastPlaceable = measurable.q(lastConstraints);
        int count1 = list1.size();
        int leftOffset = 0;
        int firstWidth = 0;
        int index1 = 0;
        while (index1 < count1) {
            Object item = list1.get(index1);
            index1++;
            firstWidth += ((f1_2) item).Y;
        }
        int count2 = list2.size();
        int secondWidth = 0;
        int index2 = 0;
        while (index2 < count2) {
            Object item = list2.get(index2);
            index2++;
            secondWidth += ((f1_2) item).Y;
        }
        // Example: a last .Y of 300, a first group of 200 and a gap of 20 give 80, while a first
        // group of 290 gives -10 and leftOffset stays 0.
        int remaining = lastPlaceable.Y - firstWidth - this.gap;
        if (remaining >= 0) {
            leftOffset = remaining;
        }
        // The last child's .Y adds to the total only through leftOffset.
        int totalWidth = firstWidth + secondWidth + leftOffset;
        int height = a_2.h(constraints);
        CardStackLayout layout = new CardStackLayout(leftOffset, list1, lastPlaceable, constraints, this.gap, list2);
        // a_2.h(constraints) is passed as the first argument and totalWidth as the second, with an
        // empty map as the third.
        return measureScope.B(height, totalWidth, EmptyMap.INSTANCE, layout);
    }
}
