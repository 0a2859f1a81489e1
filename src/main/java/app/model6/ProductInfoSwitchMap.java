/*
 * Maps the ordinal of each SelectedProductInfo constant to a case number from 1 to 6 for switch
 * statements over that enum, and constants not listed keep 0. Each assignment sits in its own try,
 * so if a constant is missing from the enum at run time its NoSuchFieldError is ignored and the
 * other entries are still filled.
 */
package app.model6;

import net.dalnora.app.ui.add.SelectedProductInfo;

public abstract class ProductInfoSwitchMap {
    public static final int[] $SwitchMap$net$dalnora$app$ui$add$SelectedProductInfo;

    static {
        // Sizing from values() gives every current ordinal a slot.
        int[] is = new int[SelectedProductInfo.values().length];
        try {
            is[SelectedProductInfo.DALNORA_LOOP.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[SelectedProductInfo.DALNORA_ONE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[SelectedProductInfo.DALNORA_POP.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[SelectedProductInfo.DALNORA_CARD.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            is[SelectedProductInfo.DALNORA_CARD_V2.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            is[SelectedProductInfo.DALNORA_LOOP_MERCEDES_BENZ.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$net$dalnora$app$ui$add$SelectedProductInfo = is;
    }
}
