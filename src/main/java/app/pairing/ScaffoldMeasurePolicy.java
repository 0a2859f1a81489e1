/*
 * Measures and places two children, a text block at index 0 and a circle at index 1. The circle is
 * measured first because its P() value both narrows the text's constraint and shifts the text's
 * position. It then returns a layout result whose placement block gets both placeables and their
 * coordinates.
 */
package app.pairing;

import app.common.RequestPriorityContinuation;

import java.util.List;

import app.units.a_2;

import app.dalnora.core.f1_2;
import app.dalnora.core.s0_2;
import app.dalnora.core.t0_2;
import app.dalnora.core.u0_2;
import app.dalnora.core.v0_2;

public final class ScaffoldMeasurePolicy implements t0_2 {
    public static final ScaffoldMeasurePolicy INSTANCE = new ScaffoldMeasurePolicy();

    @Override
    public final u0_2 b(v0_2 MeasureScope, List measurables, long constraints) {
        // The order of the measurables list matters: index 1 must be the circle and index 0 the
        // text.
        s0_2 circle = (s0_2) measurables.get(1);
        f1_2 circlePlaceable = circle.q(a_2.a(constraints, 0, 0, 0, 0, 10));

        s0_2 textContent = (s0_2) measurables.get(0);
        // This reserves circlePlaceable.P() on both sides, then keeps the result at least p0(180).
        // For example, a_2.g = 1000 and P() = 100 give 800, which is replaced whenever p0(180) is
        // larger.
        int maxWidth = a_2.g(constraints) - circlePlaceable.P() * 2;
        int minTextSize = MeasureScope.p0(180);
        f1_2 textPlaceable = textContent.q(a_2.a(constraints, 0, 0, 0, maxWidth < minTextSize ? minTextSize : maxWidth, 2));

        int maxHeight = a_2.h(constraints);
        maxWidth = a_2.g(constraints);
        int textX = (maxHeight - textPlaceable.Q()) / 2;
        // The smaller of two candidates wins. With a_2.g = 1000, text P() = 600 and circle P() =
        // 100 this gives min(200, 300) = 200. With text P() = 850 it gives min(75, 50) = 50, which
        // leaves room for the circle.
        int textY = Math.min((maxWidth - textPlaceable.P()) / 2, maxWidth - textPlaceable.P() - circlePlaceable.P());

        int circleX = (maxHeight - circlePlaceable.X) / 2;
        // The circle's position follows directly from the text's offset plus textPlaceable.Y.
        int circleY = textY + textPlaceable.Y;

        LayoutPlacementBlock placementContent = new LayoutPlacementBlock(textPlaceable, textX, textY, circlePlaceable, circleX, circleY);
        return MeasureScope.B(maxHeight, maxWidth, RequestPriorityContinuation.INSTANCE, placementContent);
    }

}
