package app.flow2;

import androidx.compose.ui.layout.MeasureScope;
import app.dalnora.core.Placeable;
import app.core.PlacementScope;
import app.lazy.UnitValue;
import app.modifiers.LayoutArrangement;
import app.modifiers.LayoutCompanion;
import app.quirks.CollectionHelpers;
import app.ui.func.UnaryFunction;
import androidx.compose.ui.unit.LayoutDirection;
import java.util.ArrayList;
import java.util.List;

/**
 * Placement step for wrapped rows. rows and sizes are parallel lists, and sizes needs at least as
 * many entries as rows.
 */
public final class RowArrangement implements UnaryFunction {
    public final ArrayList rows;
    public final MeasureScope density;
    public final float spacing;
    public final int alignment;
    public final ArrayList sizes;

    public RowArrangement(ArrayList arrayList, MeasureScope measureScope, float f, int i, ArrayList arrayList2) {
        this.rows = arrayList;
        this.density = measureScope;
        this.spacing = f;
        this.alignment = i;
        this.sizes = arrayList2;
    }

    @Override
    public final Object invoke(Object obj) {
        PlacementScope layout = (PlacementScope) obj;
        ArrayList rows = this.rows;
        int rowCount = rows.size();
        for (int rowIndex = 0; rowIndex < rowCount; rowIndex++) {
            List row = (List) rows.get(rowIndex);
            // An empty row produces empty arrays and places nothing.
            int size = row.size();
            int[] sizes = new int[size];
            MeasureScope measureScope = this.density;
            // Every item but the last is followed by the spacing
            for (int i = 0; i < size; i++) {
                // Worked example: widths 40, 30 and 20 with spacing 8 px give sizes 48, 38 and 20.
                sizes[i] = ((Placeable) row.get(i)).width + (i < CollectionHelpers.lastIndexOf(row) ? measureScope.roundToPx(this.spacing) : 0);
            }
            LayoutArrangement arrangement = LayoutCompanion.horizontal;
            int[] outResults = new int[size];
            LayoutDirection layoutDirection = measureScope.getLayoutDirection();
            arrangement.arrange(measureScope, this.alignment, sizes, layoutDirection, outResults);
            int size2 = row.size();
            for (int i2 = 0; i2 < size2; i2++) {
                // x comes from the arrangement result for that item. y is the same for the whole
                // row, read from sizes at rowIndex.
                PlacementScope.place(layout, (Placeable) row.get(i2), outResults[i2], ((Number) this.sizes.get(rowIndex)).intValue());
            }
        }
        return UnitValue.unit;
    }
}
