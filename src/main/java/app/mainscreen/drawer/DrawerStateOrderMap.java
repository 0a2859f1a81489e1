/*
 * Second DrawerState switch table, with DETAIL numbered 3 and DETAIL_FIND_HUB 4, the reverse of
 * DrawerStateIndexMap; a switch must read the table its case numbers were written for.
 */
package app.mainscreen.drawer;

import net.dalnora.app.ui.mainscreen.DrawerState;

// Maps DrawerState ordinals to switch case indexes.
public abstract class DrawerStateOrderMap {
    public static final int[] $SwitchMap$net$dalnora$app$ui$mainscreen$DrawerState;

    static {
        // Sized from values(), so every ordinal has a slot; unlisted constants keep 0.
        int[] mapping = new int[DrawerState.values().length];
        try {
            mapping[DrawerState.NONE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[DrawerState.LIST.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[DrawerState.DETAIL.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[DrawerState.DETAIL_FIND_HUB.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$net$dalnora$app$ui$mainscreen$DrawerState = mapping;
    }
}
