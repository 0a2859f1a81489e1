/*
 * Switch lookup table for DrawerState: NONE, LIST, DETAIL_FIND_HUB and DETAIL get 1 to 4, and any
 * other ordinal reads 0.
 */
package app.mainscreen.drawer;

import net.dalnora.app.ui.mainscreen.DrawerState;

// Maps DrawerState ordinals to switch case indexes.
public abstract class DrawerStateIndexMap {
    public static final int[] $SwitchMap$net$dalnora$app$ui$mainscreen$DrawerState;

    static {
        int[] mapping = new int[DrawerState.values().length];
        // Each lookup sits in its own try, so a constant missing at run time leaves its slot at 0
        // instead of failing class initialization.
        try {
            mapping[DrawerState.NONE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[DrawerState.LIST.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[DrawerState.DETAIL_FIND_HUB.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[DrawerState.DETAIL.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$net$dalnora$app$ui$mainscreen$DrawerState = mapping;
    }
}
