/*
 * Maps each CustomDialogAction ordinal to a case number from 1 to 3 for switch statements;
 * constants not listed stay 0.
 */
package app.ui.viewmodel;

import net.dalnora.app.ui.dialogs.CustomDialogAction;

// Ordinal lookup table for switching over CustomDialogAction values.
public abstract class DialogActionMap {

    public static final int[] SWITCH_MAP;

    static {
        int[] map = new int[CustomDialogAction.values().length];
        // Each lookup has its own try, so a constant missing at run time raises NoSuchFieldError
        // and skips only its own entry.
        try {
            map[CustomDialogAction.OnPositiveButtonClick.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[CustomDialogAction.OnNegativeButtonClickOrCancel.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[CustomDialogAction.OnMessageClick.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        SWITCH_MAP = map;
    }
}
