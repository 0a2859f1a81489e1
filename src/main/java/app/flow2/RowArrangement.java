/*
 * Places pre-measured rows of placeables during layout. For each row it widens every item except
 * the last by the spacing in pixels, then lets the end arrangement compute x positions within the
 * width held in alignment. Each item is placed at that x and at the row's y taken from sizes.
 */
package app.flow2;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.ui.layout.MeasureScope;
import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.unit.LayoutDirection;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class RowArrangement implements Function1<Placeable.PlacementScope, Unit> {
    public final List<? extends List<? extends Placeable>> rows;
    public final MeasureScope density;
    public final float spacing;
    public final int alignment;
    public final List<Integer> sizes;

    /**
     * The fields keep the constructor's parameter order: the rows, the measure scope, the spacing
     * in dp, the width for arrange, and the per-row y offsets.
     */
    public RowArrangement(List<? extends List<? extends Placeable>> arrayList, MeasureScope measureScope, float f, int i, List<Integer> arrayList2) {
        this.rows = arrayList;
        this.density = measureScope;
        this.spacing = f;
        this.alignment = i;
        this.sizes = arrayList2;
    }

    @Override
    public final Unit invoke(Placeable.PlacementScope layout) {
        List<? extends List<? extends Placeable>> rows = this.rows;
        int rowCount = rows.size();
        for (int rowIndex = 0; rowIndex < rowCount; rowIndex++) {
            List<? extends Placeable> row = rows.get(rowIndex);
            int size = row.size();
            int[] sizes = new int[size];
            MeasureScope measureScope = this.density;
            // Every item but the last is followed by the spacing (dp, rounded to whole pixels)
            for (int i = 0; i < size; i++) {
                sizes[i] = row.get(i).getWidth() + (i < row.size() - 1 ? Math.round(this.spacing * measureScope.getDensity()) : 0);
            }
            // Each row is aligned to the end of the layout (the dialog buttons sit at the end).
            Arrangement.Horizontal arrangement = Arrangement.INSTANCE.getEnd();
            int[] outResults = new int[size];
            LayoutDirection layoutDirection = measureScope.getLayoutDirection();
            // alignment is passed as the total width to arrange within. For example, widths 100
            // and 80 with 8 dp at density 2 give sizes [116, 80], and a total of 300 yields x
            // positions 104 and 220 in a left-to-right layout.
            arrangement.arrange(measureScope, this.alignment, sizes, layoutDirection, outResults);
            int size2 = row.size();
            for (int i2 = 0; i2 < size2; i2++) {
                // this.sizes must hold at least one entry per row. That row's entry is the y
                // offset shared by every item in the row, while the local int array of the same
                // name holds only the widths.
                layout.place(row.get(i2), outResults[i2], this.sizes.get(rowIndex), 0f);
            }
        }
        return Unit.INSTANCE;
    }
}
