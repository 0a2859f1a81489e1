/*
 * Builds an int array once at class load, indexed by ActionType ordinal, that maps ADD,
 * EDIT_LOCATION and EDIT_NAME to case numbers 1, 2 and 3 for switch statements on that enum.
 */
package net.dalnora.app.ui.savedlocations.addedit;

// Maps ActionType ordinals to switch case indices.
public abstract class ActionTypeSwitchMap {
    public static final int[] $SwitchMap$net$dalnora$app$ui$savedlocations$addedit$AddOrEditSavedLocationActivity$ActionType;

    static {
        // The array is sized to the number of constants that exist at run time, and any slot not
        // assigned below stays 0.
        int[] is = new int[AddOrEditSavedLocationActivity.ActionType.values().length];
        try {
            // Each assignment has its own try, so a constant missing at run time raises
            // NoSuchFieldError, which is swallowed. That slot stays 0 while the other mappings
            // still load.
            is[AddOrEditSavedLocationActivity.ActionType.ADD.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[AddOrEditSavedLocationActivity.ActionType.EDIT_LOCATION.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[AddOrEditSavedLocationActivity.ActionType.EDIT_NAME.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$net$dalnora$app$ui$savedlocations$addedit$AddOrEditSavedLocationActivity$ActionType = is;
    }
}
